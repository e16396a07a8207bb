/*
 * Entry activity that records the screen size in the application and prepares the CellsView. On
 * each resume it starts the floating-window and count services, shows the big floating window on
 * every start but the first, and then leaves itself through onBackPressed.
 */
package com.talrivio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.manager.MyWindowManager;
import com.talrivio.service.CountService;
import com.talrivio.service.FloatWindowService;
import com.talrivio.tool.Tool_Window;
import com.mobcells.CellsView;
import com.mobcells.MobCells;
import com.umeng.analytics.MobclickAgent;

public class ActivityMain extends FragmentActivity {
	public static ActivityMain activityMain = null;
	MyApplication myApplication = MyApplication.getInstance();

	/**
	 * CellsView 聚合推荐摸窗
	 */
	public CellsView cellsView = null;

	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Static reference used as the context for this class's later SDK and preference calls.
		activityMain = ActivityMain.this;
		myApplication.windowHeight = Tool_Window.getScreenHeight(activityMain);
		myApplication.windowWidth = Tool_Window.getScreenWidth(activityMain);

		MobCells.init(this, "YOUR_MOBCELLS_APP_KEY");
		if (cellsView == null) {
			cellsView = new CellsView(this);
		}
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		MobCells.onResume(activityMain, cellsView);
		// The first resume writes false at its end, so every later resume shows the big window
		// with ViewPosition 1.
		if (!SharePreferenceManager.load_firststart(activityMain))
		{
			myApplication.ViewPosition = 1;
			MyWindowManager.removeSmallWindow(getApplicationContext());
			MyWindowManager.createBigWindow(getApplicationContext());
		}
		startService(new Intent(this, FloatWindowService.class));
		startService(new Intent(this, CountService.class));
		// The services are started before the activity backs out, so they and the floating window
		// remain after it closes.
		onBackPressed();
		SharePreferenceManager.save_firststart(activityMain, false);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobCells.onPause(activityMain);
		MobclickAgent.onPause(this);
	}
}
