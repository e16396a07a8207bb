/*
 * Exercises the toggles page of the home panel. A tile tap switches a system setting, cycles a
 * mode, or opens a screen, and a long press on any of the ten tiles opens its android.settings
 * screen. Wi-Fi and Bluetooth flip their current state, rotation turns on, and the sound tile
 * steps silent, vibrate, normal, a ring-and-vibrate state, then silent again. The lock-time and
 * brightness tiles pick their next step from the stored setting. openToggles reopens the panel
 * before each step so the tiles read the newly stored values.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivio.activity.LightnewActivity;
import com.talrivio.tool.Tool_System;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewOnOff;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import tools.quick.launcher.R;

public class TogglesTest extends Phone {
	/**
	 * Holds the panel that was last opened, so openToggles knows to close it first; it is null
	 * before the first open.
	 */
	private ViewHome panel;

	/** Opens the panel from the launcher, closing it with Back first, and shows the toggles. */
	private void openToggles() throws Exception {
		// On a second call, Back closes the open panel and 500 ms pass before startApp opens a
		// fresh one.
		if (panel != null) {
			panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			advance(500);
		}
		startApp();
		panel = window(ViewHome.class);
		click(panel, R.id.viewhome_onoff);
	}

	private void putSetting(String name, int value) {
		Settings.System.putInt(app.getContentResolver(), name, value);
	}

	private int setting(String name) {
		// Returns -1 when the setting has never been stored.
		return Settings.System.getInt(app.getContentResolver(), name, -1);
	}

	@Test
	public void tapsSwitchTheSettingsAndLongPressesOpenTheirScreens() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// Registers the default notification sound with the test media player as 100 ms long with
		// no preparation delay, for the sound the ringer tile may play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(
				RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(100, 0));
		// The starting Wi-Fi and Bluetooth states are read first, so the checks hold whichever way
		// the phone starts.
		boolean wifi = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
		boolean bluetooth = BluetoothAdapter.getDefaultAdapter().isEnabled();
		int networkIcon = Tool_System.isNetworkConnected(app) ? R.drawable.viewonofftop_network_press
				: R.drawable.viewonofftop_network_normal;
		openToggles();
		assertEquals(networkIcon, image(panel, R.id.viewonofftop_network));

		click(panel, R.id.viewonoff_wifi_linearlayout);
		assertEquals(!wifi, ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		// If Wi-Fi was on, the tap turns it off and shows wififalse; if it was off, the tap shows
		// wifistarting.
		assertEquals(app.getString(wifi ? R.string.wififalse : R.string.wifistarting), ShadowToast.getTextOfLatestToast());
		assertEquals(wifi ? R.drawable.viewonofftop_wifi_normal : R.drawable.viewonofftop_wifi_press, image(panel, R.id.viewonofftop_wifi));

		click(panel, R.id.viewonoff_sound_linearlayout);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(R.drawable.viewonofftop_ringmodel_vibrate, image(panel, R.id.viewonofftop_ringmodel));
		click(panel, R.id.viewonoff_sound_linearlayout);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		// In normal mode the ringer label reads the ring string.
		assertEquals(app.getString(R.string.ring), ((TextView) panel.findViewById(R.id.viewonofftop_ringmodel_textview)).getText());
		click(panel, R.id.viewonoff_sound_linearlayout);
		assertEquals(R.drawable.viewonofftop_ringmodel_ringvibrate, image(panel, R.id.viewonofftop_ringmodel));
		click(panel, R.id.viewonoff_sound_linearlayout);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

		click(panel, R.id.viewonoff_bluebooth_linearlayout);
		assertEquals(!bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());

		click(panel, R.id.viewonoff_screenrotation_linearlayout);
		assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(app.getString(R.string.screenrotationstart), ShadowToast.getTextOfLatestToast());

		// This phone has no mobile data switch to call, so the tile stays as it was.
		click(panel, R.id.viewonoff_network_linearlayout);
		assertEquals(networkIcon, image(panel, R.id.viewonofftop_network));
		assertFalse(ShadowToast.showedToast(app.getString(R.string.networkclose))
				|| ShadowToast.showedToast(app.getString(R.string.networkopen)));
		click(panel, R.id.viewonoff_flymodel_linearlayout);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextActivity().getAction());
		click(panel, R.id.viewonoff_gps_linearlayout);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextActivity().getAction());

		// These are parallel arrays: a long press on tile i must open android.settings plus
		// screens[i]. Lock time, brightness and rotation share DISPLAY_SETTINGS; sound and volume
		// share SOUND_SETTINGS.
		int[] tiles = { R.id.viewonoff_wifi_linearlayout, R.id.viewonoff_network_linearlayout,
				R.id.viewonoff_sound_linearlayout, R.id.viewonoff_locktime_linearlayout,
				R.id.viewonoff_lightloluntarily_linearlayout, R.id.viewonoff_flymodel_linearlayout,
				R.id.viewonoff_bluebooth_linearlayout, R.id.viewonoff_gps_linearlayout,
				R.id.viewonoff_volume_linearlayout, R.id.viewonoff_screenrotation_linearlayout };
		String[] screens = { "WIFI_SETTINGS", "DATA_ROAMING_SETTINGS", "SOUND_SETTINGS", "DISPLAY_SETTINGS",
				"DISPLAY_SETTINGS", "AIRPLANE_MODE_SETTINGS", "BLUETOOTH_SETTINGS", "LOCATION_SOURCE_SETTINGS",
				"SOUND_SETTINGS", "DISPLAY_SETTINGS" };
		for (int i = 0; i < tiles.length; i++) {
			panel.findViewById(tiles[i]).performLongClick();
			assertEquals("android.settings." + screens[i], nextActivity().getAction());
		}

		// A held finger opens the screen only; the tap does not follow.
		openToggles();
		View wifiTile = panel.findViewById(R.id.viewonoff_wifi_linearlayout);
		// A finger goes down, is held past the tap and long-press timeouts, and lifts at 1000 ms.
		// The long press fires, and the lift must not toggle Wi-Fi again, so Wi-Fi stays as the
		// earlier tap left it.
		wifiTile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		advance(ViewConfiguration.getTapTimeout());
		advance(ViewConfiguration.getLongPressTimeout());
		wifiTile.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		settle();
		assertEquals("android.settings.WIFI_SETTINGS", nextActivity().getAction());
		assertEquals(!wifi, ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
	}

	@Test
	public void ringerCyclesWithoutANotificationSound() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// This test registers no notification sound; starting from vibrate, the cycle still goes
		// to normal and then to the ring-and-vibrate icon.
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		openToggles();
		click(panel, R.id.viewonoff_sound_linearlayout);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		click(panel, R.id.viewonoff_sound_linearlayout);
		assertEquals(R.drawable.viewonofftop_ringmodel_ringvibrate, image(panel, R.id.viewonofftop_ringmodel));
	}

	@Test
	public void volumeSlidersSetTheirStreamsAndBackReturnsToTheToggles() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		openToggles();
		click(panel, R.id.viewonoff_volume_linearlayout);
		// The volume tile moves the vertical pager to page 1 and stops the panel's horizontal
		// pager from scrolling.
		assertEquals(1, ViewOnOff.viewonoff.verticalViewPager.getCurrentItem());
		assertFalse(panel.viewhome_viewpager.getScanScroll());

		int[] sliders = { R.id.seekbar_ling, R.id.seekbar_notification, R.id.seekbar_clock, R.id.seekbar_music };
		int[] streams = { AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM,
				AudioManager.STREAM_MUSIC };
		// Each slider's maximum equals its stream's maximum volume, and setting progress to i + 1
		// (1 to 4) sets that stream's volume to the same value.
		for (int i = 0; i < sliders.length; i++) {
			SeekBar slider = panel.findViewById(sliders[i]);
			assertEquals(audio.getStreamMaxVolume(streams[i]), slider.getMax());
			slider.setProgress(i + 1);
			assertEquals(i + 1, audio.getStreamVolume(streams[i]));
		}

		// The back button returns to page 0 and lets the panel scroll again.
		click(panel, R.id.viewonoff_bottom_backtop);
		assertEquals(0, ViewOnOff.viewonoff.verticalViewPager.getCurrentItem());
		assertTrue(panel.viewhome_viewpager.getScanScroll());
	}

	@Test
	public void brightnessTapSendsTheLevelThatTheActivityApplies() throws Exception {
		// In manual mode at level 100, the tap sends the next level, 192.
		putSetting(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		putSetting(Settings.System.SCREEN_BRIGHTNESS, 100);
		openToggles();
		click(panel, R.id.viewonoff_lightloluntarily_linearlayout);
		Intent intent = nextActivity();
		assertEquals(LightnewActivity.class.getName(), intent.getComponent().getClassName());

		ActivityController<LightnewActivity> light = launch(intent);
		// The activity applies 192 as window brightness 192/255 and stores it as the setting, then
		// finishes within 500 ms.
		assertEquals(192 / 255f, light.get().getWindow().getAttributes().screenBrightness, 0.001);
		assertEquals(192, setting(Settings.System.SCREEN_BRIGHTNESS));
		advance(500);
		assertTrue(light.get().isFinishing());
	}

	/** The stored setting picks the step that the first tap leaves. */
	@Test
	public void timeoutAndBrightnessBandsSetTheFirstTapsStep() throws Exception {
		// Each pair is a stored timeout and the value after one tap: 30000 goes to 60000, 60000 to
		// 120000, and 120000 to 99999000. Every other value tried (300000, 31000 and 1000) goes
		// back to 30000.
		int[][] timeouts = { { 30000, 60000 }, { 60000, 120000 }, { 120000, 99999000 }, { 300000, 30000 },
				{ 31000, 30000 }, { 1000, 30000 } };
		for (int[] band : timeouts) {
			putSetting(Settings.System.SCREEN_OFF_TIMEOUT, band[0]);
			openToggles();
			click(panel, R.id.viewonoff_locktime_linearlayout);
			assertEquals(band[1], setting(Settings.System.SCREEN_OFF_TIMEOUT));
		}

		// In automatic mode the brightness label is shown; a tap switches to manual mode and sends
		// level 63.
		putSetting(Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		openToggles();
		assertEquals(View.VISIBLE, panel.findViewById(R.id.viewonofftop_light_textview).getVisibility());
		click(panel, R.id.viewonoff_lightloluntarily_linearlayout);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(63, nextActivity().getIntExtra("light", 0));

		// Each pair is a stored level and the level sent: 63 goes to 128, 64 to 192, 192 to 255,
		// and 300 to 63.
		int[][] levels = { { 63, 128 }, { 64, 192 }, { 192, 255 }, { 300, 63 } };
		for (int[] band : levels) {
			putSetting(Settings.System.SCREEN_BRIGHTNESS, band[0]);
			openToggles();
			click(panel, R.id.viewonoff_lightloluntarily_linearlayout);
			assertEquals(band[1], nextActivity().getIntExtra("light", 0));
		}
		// At 255 the tap returns to automatic mode, which closes the cycle 63, 128, 192, 255,
		// automatic, then 63 again.
		putSetting(Settings.System.SCREEN_BRIGHTNESS, 255);
		openToggles();
		click(panel, R.id.viewonoff_lightloluntarily_linearlayout);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
	}
}
