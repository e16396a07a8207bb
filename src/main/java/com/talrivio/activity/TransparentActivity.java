package com.talrivio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import tools.quick.launcher.R;

/**
 * See-through screen started when the panel is closed by a tap outside it; it closes at once.
 */
public class TransparentActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transparent_bg);
		// Finishing in onCreate means the screen never stays; being started is its only effect.
		finish();
	}
}
