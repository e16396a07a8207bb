package com.talrivio.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;

import java.util.List;
import java.util.Map;

/**
 * Counts how often each app comes to the front; ViewApply's smart fill reads the counts.
 */
public class CountService extends Service {
	/**
	 * The front app is checked every 3000 ms.
	 */
	private static final long COUNT_INTERVAL = 3000;
	private Handler handler = new Handler();

	private Runnable count = new Runnable() {
		@Override
		public void run() {
			countTopApp();
			// Each run posts the next one. onDestroy removes the pending run, which ends the loop.
			handler.postDelayed(this, COUNT_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// No stored counts yet: every listed app starts at 0.
		if (SharePreferenceManager.Load_mapapplist(this).isEmpty()) {
			MyApplication.getInstance().getAppList(this);
		}
		handler.post(count);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(count);
	}

	/**
	 * Adds one to the front app's count when the front app has changed since the last look.
	 */
	private void countTopApp() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Only the front task is asked for. An empty list means there is nothing to count.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (tasks.isEmpty()) {
			return;
		}
		String topactivity = tasks.get(0).topActivity.getPackageName();
		// Only a change of front app counts, so an app that stays in front for minutes counts
		// once.
		if (!topactivity.equals(SharePreferenceManager.Load_topactivity(this))) {
			Map<String, Integer> map = SharePreferenceManager.Load_mapapplist(this);
			Integer times = map.get(topactivity);
			// An app seen for the first time gets 1.
			map.put(topactivity, times == null ? 1 : times + 1);
			// The whole map is written back on each change.
			SharePreferenceManager.Save_mapapplist(this, map);
			SharePreferenceManager.Save_topactivity(this, topactivity);
		}
	}
}
