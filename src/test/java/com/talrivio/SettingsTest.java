/*
 * Opens the settings page from the home panel before each test, then checks the three switches and
 * the finish button. Each switch stores a flag through SharePreferenceManager and swaps its on/off
 * drawable. The start-at-boot switch shows on while its flag is false, so its icon reads the flag
 * inverted. Turning on close-icon mode shows a toast, starts NotificationService, which posts an
 * ongoing notification that opens ActivityMain, and removes both windows within 500 ms; turning it
 * off stops the service. Finish stops FloatWindowService, closes both windows, stores panel
 * position 0 and clears the notification.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.talrivio.activity.ActivityMain;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.notification.NotificationService;
import com.talrivio.service.FloatWindowService;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tools.quick.launcher.R;

public class SettingsTest extends Phone {
	private ViewHome panel;

	/**
	 * Runs before each test, so every test starts on the settings page with a fresh panel
	 * reference.
	 */
	@Before
	public void openSettings() throws Exception {
		startApp();
		panel = window(ViewHome.class);
		click(panel, R.id.viewhome_setting);
	}

	@Test
	public void togglesStoreTheirSettingWithTheirIconAndFinishClosesTheApp() throws Exception {
		// The icon starts on while the stored flag is false; after one click the flag is true and
		// the icon is off.
		assertEquals(R.drawable.viewsetting_onoff_on, image(panel, R.id.viewsetting_opencomputerstart_onoff));
		click(panel, R.id.openComputerStart_framelayout);
		assertTrue(SharePreferenceManager.load_onenComputerStart(app));
		assertEquals(R.drawable.viewsetting_onoff_off, image(panel, R.id.viewsetting_opencomputerstart_onoff));

		click(panel, R.id.viewsetting_intellgenceaddapply_relativelayout);
		assertTrue(SharePreferenceManager.Load_isautoaddapply(app));
		assertEquals(R.drawable.viewsetting_onoff_on, image(panel, R.id.viewsetting_intellgenceaddapply_onoff));

		click(panel, R.id.viewsetting_closeviewsmall);
		assertTrue(SharePreferenceManager.load_isClostViewSmall(app));
		assertEquals(R.drawable.viewsetting_onoff_on, image(panel, R.id.viewsetting_closewindow_onoff));
		assertEquals(app.getString(R.string.pleaseopenthenotification), ShadowToast.getTextOfLatestToast());
		assertTrue(running(NotificationService.class));
		// The windows close after a delay, so their absence is checked only once 500 ms have
		// passed.
		advance(500);
		assertNull(window(ViewHome.class));
		assertNull(window(ViewSmall.class));

		// The app is started again to bring the panel back, so the switch can be turned off.
		startApp();
		panel = window(ViewHome.class);
		click(panel, R.id.viewsetting_closeviewsmall);
		assertFalse(SharePreferenceManager.load_isClostViewSmall(app));
		assertFalse(running(NotificationService.class));

		click(panel, R.id.viewsetting_finish);
		advance(200);
		assertFalse(running(FloatWindowService.class));
		assertNull(window(ViewHome.class));
		assertNull(window(ViewSmall.class));
		assertEquals(0, SharePreferenceManager.Load_viewhomeposition(app));
		// A further second passes to show that the small icon does not return after finish.
		advance(1000);
		assertNull(window(ViewSmall.class));
	}

	@Test
	public void notificationModePostsAnOngoingNotificationThatOpensTheApp() throws Exception {
		click(panel, R.id.viewsetting_closeviewsmall);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 is looked up; the service posts it under that id.
		Notification notification = shadowOf(manager).getNotification(0);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(ActivityMain.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		panel.findViewById(R.id.viewsetting_finish).performClick();
		advance(200);
		// Finish also cancels the notification and stops NotificationService.
		assertEquals(0, shadowOf(manager).size());
		assertFalse(running(NotificationService.class));
	}
}
