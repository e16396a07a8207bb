/*
 * Checks the panel opened from the launcher: header date, week and time, tabs that move the pager
 * and its indicator, the page kept across close and reopen, the shortcut intents, and closing to
 * the icon by an outside tap or Back. Each test starts with the panel shown and held in the panel
 * field.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talrivio.activity.TransparentActivity;
import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.common.TimeManage;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

import org.junit.Before;
import org.junit.Test;

import tools.quick.launcher.R;

public class PanelTest extends Phone {
	private ViewHome panel;

	@Before
	public void openPanel() throws Exception {
		startApp();
		panel = window(ViewHome.class);
	}

	private String text(int id) {
		return ((TextView) panel.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsSwitchPagesWithTheIndicatorAndThePageIsRemembered() throws Exception {
		assertEquals(TimeManage.getDateDate(), text(R.id.viewhome_top_data));
		assertEquals(TimeManage.getDateWeek(), text(R.id.viewhome_top_week));
		// Two-digit hours and minutes, a space, then one token without spaces.
		assertTrue(text(R.id.viewhome_top_time).matches("\\d\\d:\\d\\d \\S+"));
		assertEquals(0, panel.viewhome_viewpager.getCurrentItem());

		click(panel, R.id.viewhome_onoff);
		assertEquals(1, panel.viewhome_viewpager.getCurrentItem());
		// Only the indicator under the chosen tab is visible.
		assertEquals(View.VISIBLE, panel.findViewById(R.id.viewhome_radiogroup_animation2).getVisibility());
		assertEquals(View.INVISIBLE, panel.findViewById(R.id.viewhome_radiogroup_animation1).getVisibility());

		click(panel, R.id.viewhome_setting);
		assertEquals(2, panel.viewhome_viewpager.getCurrentItem());
		assertEquals(View.VISIBLE, panel.findViewById(R.id.viewhome_radiogroup_animation3).getVisibility());
		// The bottom bar is hidden while page 2 is shown.
		assertEquals(View.GONE, panel.view_home_bottom.getVisibility());
		// The page is stored as soon as it changes, before the panel closes.
		assertEquals(2, SharePreferenceManager.Load_viewhomeposition(app));

		// Back closes the panel and 500 ms lets the window check run; reopening must restore page
		// 2.
		panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(500);
		startApp();
		assertEquals(2, window(ViewHome.class).viewhome_viewpager.getCurrentItem());
	}

	@Test
	public void timeAreaAndBottomBarOpenTheirScreensAndTheGiftBadgeStaysHidden() throws Exception {
		assertEquals(View.GONE, panel.findViewById(R.id.gift_count).getVisibility());

		click(panel, R.id.viewhome_timeframelayout);
		assertEquals(Settings.ACTION_DATE_SETTINGS, nextActivity().getAction());
		// Opening a screen sets ViewPosition to 0, the value for which the window check removes
		// the panel.
		assertEquals(0, MyApplication.getInstance().ViewPosition);

		click(panel, R.id.viewhome_bottom_home);
		// Home is matched by category, camera by capture action and app manager by
		// application-settings action.
		assertTrue(nextActivity().hasCategory(Intent.CATEGORY_HOME));
		click(panel, R.id.viewhome_bottom_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextActivity().getAction());
		click(panel, R.id.viewhome_bottom_applymanager);
		assertEquals(Settings.ACTION_APPLICATION_SETTINGS, nextActivity().getAction());
	}

	@Test
	public void tapOutsideOrBackClosesThePanelToTheIcon() throws Exception {
		// A tap on the outer layout starts TransparentActivity and removes the panel at once.
		click(panel, R.id.view_home_layout);
		assertEquals(TransparentActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertNull(window(ViewHome.class));
		// No receiver for ACTION_CLOSE_SYSTEM_DIALOGS may remain registered once the panel is
		// gone.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).isEmpty());
		// The icon returns only after the 500 ms window check has run.
		advance(500);
		assertNotNull(window(ViewSmall.class));

		startApp();
		window(ViewHome.class).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(500);
		assertNull(window(ViewHome.class));
		assertNotNull(window(ViewSmall.class));
	}
}
