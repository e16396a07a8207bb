/*
 * Drives the small icon with touch events at screen points to check that a drag snaps it to an
 * edge, that the hidden image depends on the edge chosen and on whether a home app is in front,
 * and that a tap opens the panel through ActivityMain. Setup saves the first-start flag as true,
 * starts the app and puts a non-home app in front.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.talrivio.activity.ActivityMain;
import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

import org.junit.Before;
import org.junit.Test;

import tools.quick.launcher.R;

public class FloatingIconTest extends Phone {
	private ViewSmall icon;

	@Before
	public void showIcon() throws Exception {
		SharePreferenceManager.save_firststart(app, true);
		startApp();
		icon = window(ViewSmall.class);
		front("com.example.mail");
	}

	/** A touch at a point on the screen, 10 pixels into the icon. */
	private void touch(int action, float rawX, float rawY) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
		// The offset leaves the local position at (10, 10) for any point, for example 60 + (10 -
		// 60) = 10.
		event.offsetLocation(10 - rawX, 10 - rawY);
		icon.dispatchTouchEvent(event);
	}

	/** Drags the icon to a point, lets it snap, and waits until it takes its hidden style. */
	private int dragTo(float rawX, float rawY) throws Exception {
		// Every drag starts from the same screen point.
		touch(MotionEvent.ACTION_DOWN, 300, 240);
		touch(MotionEvent.ACTION_MOVE, rawX, rawY);
		touch(MotionEvent.ACTION_UP, rawX, rawY);
		Thread.sleep(200);
		advance(5000);
		return image(icon, R.id.viewsmall_imageview);
	}

	@Test
	public void dragSnapsToTheNearestEdgeAndHidesAndTapOpensThePanel() throws Exception {
		int startX = ((WindowManager.LayoutParams) icon.getLayoutParams()).x;

		// The drag from near the right edge ends at the left edge, so x falls below its start.
		assertEquals(R.drawable.viewsmall_icon_hide_inapply3, dragTo(60, 250));
		assertTrue(((WindowManager.LayoutParams) icon.getLayoutParams()).x < startX);

		touch(MotionEvent.ACTION_DOWN, 30, 250);
		// A 2-pixel move between down and up still counts as a tap.
		touch(MotionEvent.ACTION_UP, 32, 252);
		// ViewPosition 1 is the value the window check reads to show the panel and drop the icon.
		assertEquals(1, MyApplication.getInstance().ViewPosition);
		Intent open = nextActivity();
		assertEquals(ActivityMain.class.getName(), open.getComponent().getClassName());
		launch(open);
		assertNotNull(window(ViewHome.class));
		assertNull(window(ViewSmall.class));
	}

	@Test
	public void edgeIsChosenTopAndBottomFirstThenLeftOrRightAndHomeHidesPlainly() throws Exception {
		// Points near the top and the bottom pick images 1 and 2; (200, 250) falls to the
		// left-or-right choice and gets image 4, where (60, 250) gave image 3.
		assertEquals(R.drawable.viewsmall_icon_hide_inapply1, dragTo(40, 50));
		assertEquals(R.drawable.viewsmall_icon_hide_inapply2, dragTo(300, 460));
		assertEquals(R.drawable.viewsmall_icon_hide_inapply4, dragTo(200, 250));

		// Registering a HOME activity makes com.example.home a launcher, so with it in front the
		// plain hidden image is used.
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName launcher = new ComponentName("com.example.home", "com.example.home.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, home);
		front("com.example.home");
		assertEquals(R.drawable.viewsmall_icon_hide, dragTo(60, 250));
	}
}
