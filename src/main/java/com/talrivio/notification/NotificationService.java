/*
 * Keeps a persistent notification on screen while this service runs. onCreate publishes the
 * instance in the static field, registers a receiver for the private button action and fetches the
 * notification manager. Each start request then builds a custom-layout notification and posts it
 * under id 0. onDestroy unregisters the receiver, clears the static field and cancels the app's
 * notifications. onStart relies on the manager fetched in onCreate, and the platform's
 * create-before-start order keeps it non-null.
 */
package com.talrivio.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.talrivio.activity.ActivityMain;
import com.talrivio.application.MyApplication;

import tools.quick.launcher.R;

public class NotificationService extends Service {
	public NotificationManager mNotificationManager;
	public Notification notification;
	public RemoteViews mRemoteViews;
	public static NotificationService notificationService = null; // 单例通知
	public final String INTENT_BUTTONID_TAG = "ButtonId";
	private final String NOTIFICATIONFLAG = "notificationflag";
	public ButtonBroadcastReceiver bReceiver;
	TextView notification_musicmessage;

	MyApplication myApplication = null;

	public NotificationService() {
		myApplication = MyApplication.getInstance();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		notificationService = this;

		bReceiver = new ButtonBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NOTIFICATIONFLAG);
		registerReceiver(bReceiver, intentFilter);

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this);

		// RemoteView放入自定义View
		mRemoteViews = new RemoteViews(getPackageName(),
				R.layout.notification_layout);

		Intent mIntent = new Intent(NOTIFICATIONFLAG);

		mBuilder.setContent(mRemoteViews)
				.setWhen(System.currentTimeMillis())
				.setTicker(getString(R.string.app_name)).setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setOngoing(true).setSmallIcon(R.drawable.app_icon);

		notification = mBuilder.build();
		// Plain assignment replaces every flag the builder set with this single one, so the
		// notification stays ongoing and cannot be swiped away.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// FLAG_UPDATE_CURRENT with request code 0 reuses one pending intent, so tapping the
		// notification always opens ActivityMain.
		notification.contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, new Intent(
						getApplicationContext(), ActivityMain.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Posting with the same id 0 on every start replaces the previous notification instead of
		// adding another.
		mNotificationManager.notify(0, notification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(bReceiver);
		notificationService = null;
		down();
	}

	/**
	 * 获取一个默认的用于跳转的PendingIntent
	 */
	public PendingIntent getDefalutIntent(int flags) {
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
				new Intent(), flags);
		return pendingIntent;
	}

	/** 移除通知 */
	public void down() {
		if (mNotificationManager != null) {
			// cancelAll removes every notification this app posted, not only id 0.
			mNotificationManager.cancelAll();
		}
	}

	/**
	 * 接收按钮消息广播
	 */
	public class ButtonBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(NOTIFICATIONFLAG)) {
				// The id falls back to 0 when the broadcast carries no ButtonId extra.
				int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
				switch (buttonId) {

				default:
					break;
				}
			}
		}

	}

}
