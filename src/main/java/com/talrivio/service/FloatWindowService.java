package com.talrivio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.manager.MyWindowManager;

/**
 * Keeps the floating windows in step with MyApplication.ViewPosition, checking every half second:
 * 1 shows the panel and no icon; 0 shows no panel, and the icon unless the close-the-icon setting
 * is on.
 */
public class FloatWindowService extends Service {
	private static final long CHECK_INTERVAL = 500;
	private Handler handler = new Handler();

	private Runnable check = new Runnable() {
		@Override
		public void run() {
			Context context = getApplicationContext();
			if (MyApplication.getInstance().ViewPosition == 1) {
				MyWindowManager.removeSmallWindow(context);
				// The old window is removed before the new one is created, so the icon and the
				// panel are never shown together.
				MyWindowManager.createBigWindow(context);
			} else {
				MyWindowManager.removeBigWindow(context);
				if (SharePreferenceManager.load_isClostViewSmall(context)) {
					MyWindowManager.removeSmallWindow(context);
				} else {
					MyWindowManager.createSmallWindow(context);
				}
			}
			handler.postDelayed(this, CHECK_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Clearing any pending check first keeps repeated starts from running several loops at
		// once.
		handler.removeCallbacks(check);
		handler.post(check);
		// START_STICKY has the system restart the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(check);
	}
}
