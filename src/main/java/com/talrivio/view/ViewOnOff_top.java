/*
 * A horizontal quick-settings strip: ten tiles each switch or cycle one system setting on a tap,
 * and most open the matching system settings screen on a long press. The constructor must run
 * findView, setManager and getStatus in that order, because getStatus needs the views and managers
 * before it reads the current system state. getStatus sets each icon and seeds the cycle positions
 * soundposition, timeposition and lightposition, which onClick then advances one step per tap.
 * Changes are written through WifiManager, BluetoothAdapter, AudioManager, Settings.System and,
 * for mobile data, reflection. Brightness levels are handed to LightnewActivity through the
 * "light" extra.
 */
package com.talrivio.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivio.activity.ActivityMain;
import com.talrivio.activity.LightnewActivity;
import com.talrivio.application.MyApplication;
import com.talrivio.tool.Tool_System;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tools.quick.launcher.R;

/**
 * Implements both click listeners itself, so every tile is routed through one switch on the view
 * id in onClick and onLongClick.
 */
public class ViewOnOff_top extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener, SurfaceHolder.Callback {

	private WifiManager wifiManager;
	private ConnectivityManager connectivityManager;
	private Vibrator vibrator;
	private AudioManager audioManager;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Its ViewPosition field is set to 0 after every long press and after the airplane-mode and
	 * GPS taps.
	 */
	MyApplication myApplication = MyApplication.getInstance();
	/**
	 * Current step of the screen-timeout cycle: 0 is 30 s, 1 is 1 min, 2 is 2 min, 3 is the long
	 * timeout. locktimeStatus seeds it and each tap moves it one step.
	 */
	private int timeposition = 0;
	/**
	 * Current ringer step: 0 silent, 1 vibrate, 2 ring, 3 ring with vibrate. The values match what
	 * soundStatus reads back, so a tap always goes to the next mode after the real one.
	 */
	private int soundposition = 0;
	/**
	 * Current brightness step: 0 automatic, then 1 to 4 for the manual levels 63, 128, 192 and 255
	 * out of 255.
	 */
	private int lightposition = 0;
	/**
	 * Passed as the duration argument of the ringer toasts, where the other toasts use
	 * Toast.LENGTH_SHORT.
	 */
	private int ToastTime = 200;

	ImageView viewonofftop_ringmodel;
	TextView viewonofftop_ringmodel_textview;
	TextView viewonofftop_light_textview;
	ImageView viewonofftop_light;
	ImageView viewonofftop_screenrotation;
	ImageView viewonofftop_network;
	ImageView viewonofftop_bluebooth;
	ImageView viewonofftop_flymodel;
	ImageView viewonofftop_wifi;
	ImageView viewonofftop_locktime;

	LinearLayout viewonoff_wifi_linearlayout;
	LinearLayout viewonoff_network_linearlayout;
	LinearLayout viewonoff_sound_linearlayout;
	LinearLayout viewonoff_locktime_linearlayout;
	LinearLayout viewonoff_lightloluntarily_linearlayout;
	LinearLayout viewonoff_volume_linearlayout;
	LinearLayout viewonoff_flymodel_linearlayout;
	LinearLayout viewonoff_bluebooth_linearlayout;
	LinearLayout viewonoff_gps_linearlayout;
	LinearLayout viewonoff_screenrotation_linearlayout;

	private SurfaceHolder mHolder;
	private Camera mCameraDevices;
	private Camera.Parameters mParameters;
	Context context;

	/**
	 * Created on the thread that builds the view. It stops each feedback vibration 300 ms after it
	 * starts.
	 */
	private Handler handler = new Handler();

	/**
	 * The context is kept for system services, resources, toasts and starting activities for the
	 * lifetime of the view.
	 */
	public ViewOnOff_top(Context context) {
		super(context);
		this.context = context;
		// Inflating with this view as the root attaches the layout's children directly to it,
		// which is why findViewById in findView can reach them.
		LayoutInflater.from(context).inflate(R.layout.viewonoff_top, this);
		findView();
		setManager();
		getStatus();
	}

	/**
	 * Listeners go on the tile containers, not on the icons, so a touch anywhere on a tile counts.
	 * The icons and text views are kept only so their images and text can be updated.
	 */
	private void findView() {
		viewonofftop_ringmodel_textview = (TextView) findViewById(R.id.viewonofftop_ringmodel_textview);
		viewonofftop_light_textview = (TextView) findViewById(R.id.viewonofftop_light_textview);
		viewonofftop_light = (ImageView) findViewById(R.id.viewonofftop_light);
		viewonofftop_screenrotation = (ImageView) findViewById(R.id.viewonofftop_screenrotation);
		viewonofftop_network = (ImageView) findViewById(R.id.viewonofftop_network);
		viewonofftop_bluebooth = (ImageView) findViewById(R.id.viewonofftop_bluebooth);
		viewonofftop_flymodel = (ImageView) findViewById(R.id.viewonofftop_flymodel);
		viewonofftop_wifi = (ImageView) findViewById(R.id.viewonofftop_wifi);
		viewonofftop_ringmodel = (ImageView) findViewById(R.id.viewonofftop_ringmodel);
		viewonofftop_locktime = (ImageView) findViewById(R.id.viewonofftop_locktime);

		viewonoff_wifi_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_wifi_linearlayout);
		viewonoff_network_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_network_linearlayout);
		viewonoff_sound_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_sound_linearlayout);
		viewonoff_locktime_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_locktime_linearlayout);
		viewonoff_lightloluntarily_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_lightloluntarily_linearlayout);
		viewonoff_flymodel_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_flymodel_linearlayout);
		viewonoff_bluebooth_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_bluebooth_linearlayout);
		viewonoff_gps_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_gps_linearlayout);
		viewonoff_volume_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_volume_linearlayout);
		viewonoff_screenrotation_linearlayout = (LinearLayout) findViewById(R.id.viewonoff_screenrotation_linearlayout);

		viewonoff_wifi_linearlayout.setOnClickListener(this);
		viewonoff_network_linearlayout.setOnClickListener(this);
		viewonoff_sound_linearlayout.setOnClickListener(this);
		viewonoff_locktime_linearlayout.setOnClickListener(this);
		viewonoff_lightloluntarily_linearlayout.setOnClickListener(this);
		viewonoff_flymodel_linearlayout.setOnClickListener(this);
		viewonoff_bluebooth_linearlayout.setOnClickListener(this);
		viewonoff_gps_linearlayout.setOnClickListener(this);
		viewonoff_volume_linearlayout.setOnClickListener(this);
		viewonoff_screenrotation_linearlayout.setOnClickListener(this);
		viewonoff_wifi_linearlayout.setOnLongClickListener(this);
		viewonoff_network_linearlayout.setOnLongClickListener(this);
		viewonoff_sound_linearlayout.setOnLongClickListener(this);
		viewonoff_locktime_linearlayout.setOnLongClickListener(this);
		viewonoff_lightloluntarily_linearlayout.setOnLongClickListener(this);
		viewonoff_flymodel_linearlayout.setOnLongClickListener(this);
		viewonoff_bluebooth_linearlayout.setOnLongClickListener(this);
		viewonoff_gps_linearlayout.setOnLongClickListener(this);
		viewonoff_volume_linearlayout.setOnLongClickListener(this);
		viewonoff_screenrotation_linearlayout.setOnLongClickListener(this);

	}

	/**
	 * BluetoothAdapter.getDefaultAdapter gives null on a device without Bluetooth, which is why
	 * every Bluetooth use checks the adapter for null first.
	 */
	private void setManager() {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Returning true consumes the long press, so the normal click does not fire afterwards. Each
	 * screen is started from a plain Context, so FLAG_ACTIVITY_NEW_TASK is required.
	 */
	@Override
	public boolean onLongClick(View v) {
		// Several tiles share a target screen: lock time, brightness and rotation all open display
		// settings, and ringer and volume both open sound settings.
		switch (v.getId()) {
		case R.id.viewonoff_wifi_linearlayout:
			Intent wifiIntent = new Intent("android.settings.WIFI_SETTINGS");
			wifiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(wifiIntent);
			break;
		// A long press on the data tile opens the data roaming settings screen, not a mobile data
		// switch.
		case R.id.viewonoff_network_linearlayout:
			Intent networkIntent = new Intent(
					"android.settings.DATA_ROAMING_SETTINGS");
			networkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(networkIntent);
			break;
		case R.id.viewonoff_sound_linearlayout:
			Intent soundIntent = new Intent("android.settings.SOUND_SETTINGS");
			soundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(soundIntent);
			break;
		case R.id.viewonoff_locktime_linearlayout:
			Intent locktimeIntent = new Intent(
					"android.settings.DISPLAY_SETTINGS");
			locktimeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(locktimeIntent);
			break;
		case R.id.viewonoff_lightloluntarily_linearlayout:
			Intent lightIntent = new Intent("android.settings.DISPLAY_SETTINGS");
			lightIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lightIntent);
			break;
		case R.id.viewonoff_flymodel_linearlayout:
			Intent flyIntent = new Intent(
					"android.settings.AIRPLANE_MODE_SETTINGS");
			flyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(flyIntent);
			break;
		case R.id.viewonoff_bluebooth_linearlayout:
			Intent blueboothIntent = new Intent(
					"android.settings.BLUETOOTH_SETTINGS");
			blueboothIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(blueboothIntent);
			break;
		case R.id.viewonoff_gps_linearlayout:
			Intent gpsIntent = new Intent(
					"android.settings.LOCATION_SOURCE_SETTINGS");
			gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(gpsIntent);
			break;
		case R.id.viewonoff_volume_linearlayout:
			Intent voumeIntent = new Intent("android.settings.SOUND_SETTINGS");
			voumeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(voumeIntent);
			break;
		case R.id.viewonoff_screenrotation_linearlayout:
			Intent screenIntent = new Intent(
					"android.settings.DISPLAY_SETTINGS");
			screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(screenIntent);
			break;

		default:
			break;
		}
		// Runs for every id, including ones that match no case.
		myApplication.ViewPosition = 0;
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.viewonoff_wifi_linearlayout:
			// The icon shows the requested state at once and is not read back from WifiManager
			// afterwards.
			if (wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(false);
				Toast.makeText(context, R.string.wififalse, Toast.LENGTH_SHORT)
						.show();
				viewonofftop_wifi
						.setImageResource(R.drawable.viewonofftop_wifi_normal);
			} else {
				viewonofftop_wifi
						.setImageResource(R.drawable.viewonofftop_wifi_press);
				Toast.makeText(context, R.string.wifistarting,
						Toast.LENGTH_SHORT).show();
				wifiManager.setWifiEnabled(true);
			}
			break;
		case R.id.viewonoff_network_linearlayout:
			// The state is decided from connectivity, not from the mobile data setting. A
			// Wi-Fi-only connection therefore also counts as on and leads to a request to turn
			// data off. Where the system refuses the switch, icon and toast stay unchanged.
			if (Tool_System.isNetworkConnected(context)) {
				if (toggleNetWork(false)) {
					viewonofftop_network
							.setImageResource(R.drawable.viewonofftop_network_normal);
					Toast.makeText(context, R.string.networkclose,
							Toast.LENGTH_SHORT).show();
				}
			} else if (toggleNetWork(true)) {
				viewonofftop_network
						.setImageResource(R.drawable.viewonofftop_network_press);
				Toast.makeText(context, R.string.networkopen,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.viewonoff_sound_linearlayout:
			// Cycle: silent(0) to vibrate(1) to ring(2) to ring with vibrate(3) and back to
			// silent. Each step sets the ringer mode and the vibrate setting for both ringer and
			// notification, then stores the new position and updates icon and label.
			switch (soundposition) {
			case 0:
				// A 300 ms buzz serves as feedback for the new mode. The delayed cancel stops it
				// after the same 300 ms in case the device keeps vibrating.
				vibrator.vibrate(300);
				handler.postDelayed(new Runnable() {
					public void run() {
						vibrator.cancel();
					}
				}, 300);
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_ON);
				audioManager.setVibrateSetting(
						AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_ON);
				soundposition = 1;
				viewonofftop_ringmodel
						.setImageResource(R.drawable.viewonofftop_ringmodel_vibrate);
				viewonofftop_ringmodel_textview.setText(context
						.getString(R.string.vibrate));
				Toast.makeText(context, R.string.vibratemodel, ToastTime)
						.show();
				break;
			case 1:
				// A sample plays on the music stream so it is audible whatever the ringer mode is.
				// Each player releases itself when playback completes. Without a notification
				// sound create gives null and nothing plays.
				Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				MediaPlayer mPlayer = MediaPlayer.create(
						context,
						ringtoneUri);
				if (mPlayer != null) {
					mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}

					});
					try {
						mPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mPlayer.start();
				}
				// Ring differs from ring with vibrate only by the vibrate settings being off.
				// soundStatus reads the notification vibrate setting to tell steps 2 and 3 apart.
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_OFF);
				audioManager.setVibrateSetting(
						AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_OFF);
				soundposition = 2;
				viewonofftop_ringmodel
						.setImageResource(R.drawable.viewonofftop_ringmodel_ring);
				viewonofftop_ringmodel_textview.setText(context
						.getString(R.string.ring));
				Toast.makeText(context, R.string.ringmodel, ToastTime).show();
				break;
			// Both a sample sound and a buzz are given, matching the mode being switched on.
			case 2:
				Uri ringtoneUri2 = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				MediaPlayer mPlayer2 = MediaPlayer.create(context, ringtoneUri2);
				if (mPlayer2 != null) {
					mPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}

					});
					try {
						mPlayer2.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mPlayer2.start();
				}
				vibrator.vibrate(300);
				handler.postDelayed(new Runnable() {
					public void run() {
						vibrator.cancel();
					}
				}, 300);
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_ON);
				audioManager.setVibrateSetting(
						AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_ON);
				soundposition = 3;
				viewonofftop_ringmodel
						.setImageResource(R.drawable.viewonofftop_ringmodel_ringvibrate);
				viewonofftop_ringmodel_textview.setText(context
						.getString(R.string.ringvibrate));
				Toast.makeText(context, R.string.ringvibratemodel, ToastTime)
						.show();
				break;
			case 3:
				// Silent mode turns both vibrate settings off and gives no sound or buzz as
				// feedback.
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_OFF);
				audioManager.setVibrateSetting(
						AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_OFF);
				soundposition = 0;
				viewonofftop_ringmodel
						.setImageResource(R.drawable.viewonofftop_ringmodel_silent);
				viewonofftop_ringmodel_textview.setText(context
						.getString(R.string.silent));
				Toast.makeText(context, R.string.silentmodel, ToastTime).show();
				break;
			default:
				break;
			}
			break;
		case R.id.viewonoff_locktime_linearlayout:
			// Cycle: 30 s to 1 min to 2 min to the long timeout and back to 30 s. Values are in
			// milliseconds; 99999000 ms is 99999 s, about 27.8 hours.
			switch (timeposition) {
			case 0:
				// The position and icon advance even if the write fails, because setScreenOffTime
				// catches and prints any exception.
				setScreenOffTime(60000);
				timeposition = 1;
				viewonofftop_locktime
						.setImageResource(R.drawable.viewonofftop_locktime1m);
				Toast.makeText(context, R.string.locktime60,
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				setScreenOffTime(120000);
				timeposition = 2;
				viewonofftop_locktime
						.setImageResource(R.drawable.viewonofftop_locktime2m);
				Toast.makeText(context, R.string.locktime2m,
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				setScreenOffTime(99999000);
				timeposition = 3;
				viewonofftop_locktime
						.setImageResource(R.drawable.viewonofftop_locktimeall);
				Toast.makeText(context, R.string.locktimeforever,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				setScreenOffTime(30000);
				timeposition = 0;
				viewonofftop_locktime
						.setImageResource(R.drawable.viewonofftop_locktime30s);
				Toast.makeText(context, R.string.locktime30,
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
			break;
		case R.id.viewonoff_lightloluntarily_linearlayout:
			// Cycle: automatic(0) to 63(1) to 128(2) to 192(3) to 255(4) and back to automatic, on
			// a 0 to 255 scale. For example, 128/255 is about 50%, matching the 50 icon.
			switch (lightposition) {
			case 0:
				boolean islightloluntarily = isAutoBrightness(context
						.getContentResolver());
				// Automatic mode must be switched off before a manual level is applied. The static
				// ActivityMain.activityMain supplies the content resolver, so that instance must
				// be set when this runs.
				if (islightloluntarily) {
					stopAutoBrightness(ActivityMain.activityMain);
				}
				// The text view is visible only in automatic mode. It is hidden here and shown
				// again in step 4.
				viewonofftop_light_textview.setVisibility(View.GONE);
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_25);
				Intent lightNewIntent = new Intent(context,
						LightnewActivity.class);
				// The level is passed to LightnewActivity under the key "light". The following
				// steps pass 128, 192 and 255 the same way.
				lightNewIntent.putExtra("light", 63);
				lightNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lightNewIntent);
				Toast.makeText(context, R.string.lightistwofive,
						Toast.LENGTH_SHORT).show();
				lightposition = 1;
				break;
			case 1:
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_50);
				Intent lightNewIntent2 = new Intent(context,
						LightnewActivity.class);
				lightNewIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				lightNewIntent2.putExtra("light", 128);
				context.startActivity(lightNewIntent2);
				Toast.makeText(context, R.string.lightisfivezero,
						Toast.LENGTH_SHORT).show();
				lightposition = 2;
				break;
			case 2:
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_75);
				Intent lightNewIntent3 = new Intent(context,
						LightnewActivity.class);
				lightNewIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				lightNewIntent3.putExtra("light", 192);
				context.startActivity(lightNewIntent3);
				Toast.makeText(context, R.string.lightissevenfive,
						Toast.LENGTH_SHORT).show();
				lightposition = 3;
				break;
			case 3:
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_100);
				Intent lightNewIntent4 = new Intent(context,
						LightnewActivity.class);
				lightNewIntent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				lightNewIntent4.putExtra("light", 255);
				context.startActivity(lightNewIntent4);
				Toast.makeText(context, R.string.lightisall, Toast.LENGTH_SHORT)
						.show();
				lightposition = 4;
				break;
			// Returning to automatic keeps the 100 icon and shows the text view, the same look
			// LightloluntarilyStatus gives when automatic brightness is on.
			case 4:
				viewonofftop_light_textview.setVisibility(View.VISIBLE);
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_100);
				startAutoBrightness(ActivityMain.activityMain);
				Toast.makeText(context, R.string.lightloluntarilystart,
						Toast.LENGTH_SHORT).show();
				lightposition = 0;
				break;
			default:
				break;
			}
			break;
		case R.id.viewonoff_flymodel_linearlayout:
			// The icon changes before setAirplaneModeOn runs. On systems above KitKat that call
			// only opens the settings screen, so the icon shows the requested state whether or not
			// the user changes it there.
			if (getAirplaneMode() == true) {
				viewonofftop_flymodel
						.setImageResource(R.drawable.viewonofftop_flymodel_normal);
				setAirplaneModeOn(false);
			} else {
				viewonofftop_flymodel
						.setImageResource(R.drawable.viewonofftop_flymodel_press);
				setAirplaneModeOn(true);
			}
			myApplication.ViewPosition = 0;
			break;
		case R.id.viewonoff_bluebooth_linearlayout:
			// With no adapter the tap does nothing at all, not even a toast.
			if (bluetoothAdapter != null) {
				if (bluetoothAdapter.isEnabled()) {
					// The icon shows the requested state right away and is not read back from the
					// adapter.
					bluetoothAdapter.disable();
					viewonofftop_bluebooth
							.setImageResource(R.drawable.viewonofftop_bluetooth_normal);
					Toast.makeText(context, R.string.bluetoothclose,
							Toast.LENGTH_SHORT).show();
				} else {
					bluetoothAdapter.enable();
					viewonofftop_bluebooth
							.setImageResource(R.drawable.viewonofftop_bluetooth_press);
					Toast.makeText(context, R.string.bluetoothopen,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// A tap opens the location settings screen, just as the long press does, and does not
		// switch location itself.
		case R.id.viewonoff_gps_linearlayout:
			Intent gpsIntent = new Intent(
					"android.settings.LOCATION_SOURCE_SETTINGS");
			gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(gpsIntent);
			myApplication.ViewPosition = 0;
			break;
		case R.id.viewonoff_volume_linearlayout:
			// Moves the vertical pager of the static ViewOnOff.viewonoff to item 1. That instance
			// must be set before this tile is tapped.
			ViewOnOff.viewonoff.verticalViewPager.setCurrentItem(1);
			break;
		case R.id.viewonoff_screenrotation_linearlayout:
			// Reads the ACCELEROMETER_ROTATION setting fresh on each tap, so a change made
			// elsewhere is taken into account.
			if (isRotation() == true) {
				viewonofftop_screenrotation
						.setImageResource(R.drawable.viewonofftop_screenrotation_normal);
				setRotation(false);
			} else {
				viewonofftop_screenrotation
						.setImageResource(R.drawable.viewonofftop_screenrotation_press);
				setRotation(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called only from the constructor, so icons and positions reflect the system state at
	 * creation. A setting changed elsewhere later is not shown, and the next tap steps from the
	 * stored position.
	 */
	private void getStatus() {
		wifiStatus();
		networkStatus();
		LightloluntarilyStatus();
		rotationStatus();
		flymodelStatus();
		bluetoothStatus();
		gpsStatus();
		locktimeStatus();
		soundStatus();
	}

	/**
	 * Maps the ringer mode to the positions used by onClick. In normal mode, the notification
	 * vibrate setting picks between 2 and 3. Any other vibrate value falls to default, which
	 * leaves soundposition at its previous value and the icon as inflated.
	 */
	private void soundStatus() {
		int ringermode = audioManager.getRingerMode();
		switch (ringermode) {
		case AudioManager.RINGER_MODE_SILENT:
			soundposition = 0;
			viewonofftop_ringmodel
					.setImageResource(R.drawable.viewonofftop_ringmodel_silent);
			viewonofftop_ringmodel_textview.setText(context
					.getString(R.string.silent));
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			soundposition = 1;
			viewonofftop_ringmodel
					.setImageResource(R.drawable.viewonofftop_ringmodel_vibrate);
			viewonofftop_ringmodel_textview.setText(context
					.getString(R.string.vibrate));
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			int vibrateSetting = audioManager
					.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
			switch (vibrateSetting) {
			case AudioManager.VIBRATE_SETTING_OFF:
				soundposition = 2;
				viewonofftop_ringmodel
						.setImageResource(R.drawable.viewonofftop_ringmodel_ring);
				viewonofftop_ringmodel_textview.setText(context
						.getString(R.string.ring));
				break;
			case AudioManager.VIBRATE_SETTING_ON:
				soundposition = 3;
				viewonofftop_ringmodel
						.setImageResource(R.drawable.viewonofftop_ringmodel_ringvibrate);
				viewonofftop_ringmodel_textview.setText(context
						.getString(R.string.ringvibrate));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Timeout is turned into whole seconds by integer division, for example 60000 ms gives 60 s
	 * and position 1, and 15000 ms gives 15 s and position 0. A value over five minutes, or 0 from
	 * a failed read, reaches the last branch and gives position 3, so the next tap goes to 30 s.
	 */
	private void locktimeStatus() {
		int sec = getScreenOffTime() / 1000;
		if (sec > 1 && sec < 31) {
			timeposition = 0;
			viewonofftop_locktime
					.setImageResource(R.drawable.viewonofftop_locktime30s);
		} else if (sec > 31 && sec < 61) {
			timeposition = 1;
			viewonofftop_locktime
					.setImageResource(R.drawable.viewonofftop_locktime1m);
		} else if (sec > 61 && sec < 121) {
			timeposition = 2;
			viewonofftop_locktime
					.setImageResource(R.drawable.viewonofftop_locktime2m);
		} else if (sec > 121 && sec < 301) {
			timeposition = 3;
			viewonofftop_locktime
					.setImageResource(R.drawable.viewonofftop_locktimeall);
		} else {
			timeposition = 3;
			viewonofftop_locktime
					.setImageResource(R.drawable.viewonofftop_locktimeall);
		}
	}

	private void gpsStatus() {
		isOpenGps();
	}

	/**
	 * Without an adapter the icon is left as the layout inflated it.
	 */
	private void bluetoothStatus() {
		if (bluetoothAdapter != null) {
			if (bluetoothAdapter.isEnabled()) {
				viewonofftop_bluebooth
						.setImageResource(R.drawable.viewonofftop_bluetooth_press);
			} else {
				viewonofftop_bluebooth
						.setImageResource(R.drawable.viewonofftop_bluetooth_normal);
			}
		}
	}

	/**
	 * Uses the same read as the tap handler, so an exception or a value other than 1 shows the
	 * normal icon.
	 */
	private void flymodelStatus() {
		if (getAirplaneMode() == true) {
			viewonofftop_flymodel
					.setImageResource(R.drawable.viewonofftop_flymodel_press);
		} else {
			viewonofftop_flymodel
					.setImageResource(R.drawable.viewonofftop_flymodel_normal);
		}
	}

	/**
	 * The press icon means auto-rotation is on, matching onClick.
	 */
	private void rotationStatus() {
		if (isRotation() == true) {
			viewonofftop_screenrotation
					.setImageResource(R.drawable.viewonofftop_screenrotation_press);
		} else {
			viewonofftop_screenrotation
					.setImageResource(R.drawable.viewonofftop_screenrotation_normal);
		}
	}

	/**
	 * In manual mode the level picks the position with the same thresholds onClick writes. For
	 * example, a level of 100 is above 63 and at most 128, so it shows 50 with position 2, and the
	 * next tap writes 192. A level above 255 gives position 0, so the next tap goes to 63 and
	 * switches automatic mode off if it is on.
	 */
	private void LightloluntarilyStatus() {
		boolean islightloluntarily = isAutoBrightness(context
				.getContentResolver());
		if (islightloluntarily) {
			lightposition = 0;
			viewonofftop_light
					.setImageResource(R.drawable.viewonofftop_light_100);
			viewonofftop_light_textview.setVisibility(View.VISIBLE);
		} else {
			viewonofftop_light_textview.setVisibility(View.GONE);
			// The value is compared against the 0 to 255 scale used for the levels this view
			// writes.
			int light = Tool_System.getLightness(context);
			if (light <= 63) {
				lightposition = 1;
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_25);
			} else if (light > 63 && light <= 128) {
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_50);
				lightposition = 2;
			} else if (light > 128 && light <= 192) {
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_75);
				lightposition = 3;
			} else if (light > 192 && light <= 255) {
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_100);
				lightposition = 4;
			} else {
				viewonofftop_light
						.setImageResource(R.drawable.viewonofftop_light_100);
				lightposition = 0;
			}
		}
	}

	/**
	 * The press icon means connected, as in onClick.
	 */
	private void networkStatus() {
		if (Tool_System.isNetworkConnected(context)) {
			viewonofftop_network
					.setImageResource(R.drawable.viewonofftop_network_press);
		} else {
			viewonofftop_network
					.setImageResource(R.drawable.viewonofftop_network_normal);
		}
	}

	/**
	 * The press icon means Wi-Fi is reported enabled at the moment of reading.
	 */
	private void wifiStatus() {
		if (wifiManager.isWifiEnabled()) {
			viewonofftop_wifi
					.setImageResource(R.drawable.viewonofftop_wifi_press);
		} else {
			viewonofftop_wifi
					.setImageResource(R.drawable.viewonofftop_wifi_normal);
		}
	}

	/**
	 * 判断是否开启了自动旋转屏幕
	 * 
	 * @return true 表示开启
	 */
	public boolean isRotation() {
		// The default of 0 makes a missing setting read as off.
		int flag = Settings.System.getInt(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0);
		return flag != 0;
	}

	/**
	 * 设置是否自动旋转屏幕
	 */
	public void setRotation(boolean rotation) {
		// Writes 1 for on and 0 for off. The toast follows the requested state, not a value read
		// back afterwards.
		int position = rotation ? 1 :0;	
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, position);
		if (rotation) {
			Toast.makeText(context, R.string.screenrotationstart,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, R.string.screenrotationclose,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取是否开启自动调节亮度
	 * 
	 * @param aContentResolver
	 * @return true 表示开启
	 */
	public boolean isAutoBrightness(ContentResolver aContentResolver) {
		// If the setting is missing, the exception is printed and the result stays false, so
		// brightness is treated as manual.
		boolean automicBrightness = false;
		try {
			automicBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/**
	 * 停止自动亮度调节
	 * 
	 * @param aActivity
	 */
	public void stopAutoBrightness(Activity aActivity) {
		// The activity is used only for its content resolver. Callers pass
		// ActivityMain.activityMain.
		Settings.System.putInt(aActivity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 开启亮度自动调节
	 * 
	 * @param aActivity
	 */
	public void startAutoBrightness(Activity aActivity) {
		Settings.System.putInt(aActivity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

	}

	public void setAirplaneModeOn(boolean enabling) {
		// Build.VERSION.SDK holds the API level as a string. Only levels above KITKAT (19) take
		// the settings-screen path, and only the older path shows a toast.
		if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.KITKAT) {
			// Newer systems do not allow toggling directly, so open the settings screen
			Intent i = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			// On the older path the setting is written in Settings.System and then
			// ACTION_AIRPLANE_MODE_CHANGED is broadcast with the new state under "state".
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, enabling ? 1 : 0);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", enabling);
			context.sendBroadcast(intent);
			if (enabling) {
				Toast.makeText(context, R.string.flymodelopen,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.flymodelclose,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Only a stored value of exactly 1 counts as on. A missing setting reads as 0, and any
	 * exception also gives false.
	 */
	public boolean getAirplaneMode() {
		boolean isAirplaneMode = false;
		try {
			int i = Settings.System.getInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0);
			if (i == 1)
				isAirplaneMode = true;
		} catch (Exception e) {
			isAirplaneMode = false;
		}
		return isAirplaneMode;
	}

	/**
	 * Location counts as on when either the GPS or the network provider is enabled.
	 */
	public final boolean isOpenGps() {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS卫星定位
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动网络确定的位置
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gps || network) {
			return true;
		}

		return false;
	}

	private void toggleGPS() {
		Intent gpsIntent = new Intent();
		gpsIntent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
		gpsIntent.setData(Uri.parse("custom:3"));
		try {
			PendingIntent.getBroadcast(context, 0, gpsIntent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns whether the switch was made; failures are logged and give false.
	 */
	@SuppressWarnings("rawtypes")
	private boolean toggleNetWork(boolean Status) {
		// The service class is taken from the runtime class of the manager, and mService must be
		// declared on that exact class. If it isn't, getDeclaredField throws, the exception is
		// printed and false is returned.
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class conMgrClass = null; // ConnectivityManager类
		Field iConMgrField = null; // ConnectivityManager类中的字段
		Object iConMgr = null; // IConnectivityManager类的引用
		Class iConMgrClass = null; // IConnectivityManager类
		Method setMobileDataEnabledMethod = null; // setMobileDataEnabled方法
		try {
			// 取得ConnectivityManager类
			conMgrClass = Class.forName(conMgr.getClass().getName());
			// 取得ConnectivityManager类中的对象mService
			iConMgrField = conMgrClass.getDeclaredField("mService");
			// 设置mService可访问
			iConMgrField.setAccessible(true);
			// 取得mService的实例化类IConnectivityManager
			iConMgr = iConMgrField.get(conMgr);
			// 取得IConnectivityManager类
			iConMgrClass = Class.forName(iConMgr.getClass().getName());
			// 取得IConnectivityManager类中的setMobileDataEnabled(boolean)方法
			setMobileDataEnabledMethod = iConMgrClass.getDeclaredMethod(
					"setMobileDataEnabled", Boolean.TYPE);
			// 设置setMobileDataEnabled方法可访问
			setMobileDataEnabledMethod.setAccessible(true);
			// 调用setMobileDataEnabled方法
			setMobileDataEnabledMethod.invoke(iConMgr, Status);
			// Reached only after invoke returns normally. Each listed exception below is printed
			// and leads to false, so onClick leaves the icon unchanged.
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the timeout in milliseconds, or 0 when the read throws. The exception is dropped
	 * without logging.
	 */
	private int getScreenOffTime() {
		int screenOffTime = 0;
		try {
			screenOffTime = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Exception e) {
		}
		return screenOffTime;
	}

	/**
	 * Any exception is printed and not rethrown, so the caller cannot tell whether the new timeout
	 * was stored.
	 */
	private void setScreenOffTime(int timeout) {
		try {
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

}
