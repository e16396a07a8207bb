package com.talrivio.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.talrivio.common.SharePreferenceManager;

import java.io.IOException;

import tools.quick.launcher.R;

/**
 * Flashlight: turns the camera's torch on, with a switch to turn it off and on and a close
 * button. Without a camera it says so and closes.
 */
public class OpenLightActivity extends Activity implements OnClickListener, SurfaceHolder.Callback {
	private Camera camera;
	private boolean isLightOn = false;
	private ImageView openlight_offon;

	/**
	 * Everything the switch, the close button and onDestroy touch is set up here, before the
	 * camera is opened.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_openlight);
		openlight_offon = (ImageView) findViewById(R.id.openlight_offon);
		openlight_offon.setOnClickListener(this);
		findViewById(R.id.lightclose).setOnClickListener(this);
		// Camera.open gives null when there is no back camera, and throws when it cannot be had.
		try {
			camera = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
		} catch (RuntimeException e) {
			camera = null;
		}
		// Leaving before the callback and setLight keeps every later method from seeing a null
		// camera. finish still leads to onDestroy, which checks for null.
		if (camera == null) {
			Toast.makeText(this, R.string.lighterror, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		((SurfaceView) findViewById(R.id.surfaceview)).getHolder().addCallback(this);
		// The torch is lit at once. The preview that some phones need starts later, in
		// surfaceCreated.
		setLight(true);
	}

	private void setLight(boolean on) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
				: Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
		// The switch flips from this value, so it must follow the last mode that was set.
		isLightOn = on;
		openlight_offon.setImageResource(on ? R.drawable.openlight_on : R.drawable.openlight_off);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.openlight_offon:
			setLight(!isLightOn);
			break;
		case R.id.lightclose:
			finish();
			break;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Some phones light the torch only while a preview runs.
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Turns the torch off, gives the camera back, and lets the floating icon come back.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (camera != null) {
			// The torch goes off and the preview stops before release, because the camera cannot
			// be used after release.
			setLight(false);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// This runs on the no-camera path too, so the icon comes back after the error toast as
		// well.
		SharePreferenceManager.save_isCloseViewSmall(this, false);
	}
}
