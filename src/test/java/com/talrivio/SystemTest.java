/*
 * Covers behaviour outside the panel: the boot broadcast, CountService's per-app counting, the
 * flashlight activity, and the way FloatWindowService swaps windows by ViewPosition. Boot starts
 * CountService and also opens ActivityMain with the first-start flag set, unless the start-at-boot
 * flag is true. On its first pass with no stored map, CountService gives each installed app a zero
 * count, then adds one for the current front app and for each later change of front app. Clicking
 * the flashlight sets the close-icon flag and hides the panel; after the light activity is
 * destroyed the small icon shows again.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import com.talrivio.activity.ActivityMain;
import com.talrivio.activity.OpenLightActivity;
import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.service.CountService;
import com.talrivio.service.FloatWindowService;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import tools.quick.launcher.R;

public class SystemTest extends Phone {

	/** The torch state the camera is left in. */
	private String flashMode() {
		return Camera.open().getParameters().getFlashMode();
	}

	/** Sends the boot broadcast; true when it started CountService. */
	private boolean boot() throws Exception {
		// Runs pending work first, so the services that start with the app are not mistaken for
		// those started by the broadcast.
		settle();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idles the main looper so the receiver has run before the started service is peeked.
		shadowOf(Looper.getMainLooper()).idle();
		// Throws NullPointerException if no service was started at all. A false result means some
		// other service was next in line.
		return CountService.class.getName().equals(
				shadowOf(app).peekNextStartedService().getComponent().getClassName());
	}

	@Test
	public void bootStartsCountingAndLaunchesTheAppUnlessStartAtBootIsOff() throws Exception {
		assertTrue(boot());
		assertEquals(ActivityMain.class.getName(), nextActivity().getComponent().getClassName());
		assertTrue(SharePreferenceManager.load_firststart(app));

		// With the start-at-boot flag true, which the settings icon shows as off, boot still
		// starts counting but opens no activity.
		SharePreferenceManager.save_onenComputerStart(app, true);
		assertTrue(boot());
		assertNull(nextActivity());
	}

	@Test
	public void countServiceSeedsTheCountsAndCountsEachChangeOfTheFrontApp() throws Exception {
		install("com.example.mail", "Mail");
		install("com.example.maps", "Maps");
		// The first pass gives every installed package a zero count and then counts the current
		// front app, giving mail 1 and maps 0.
		front("com.example.mail");
		settle();
		Map<String, Integer> expected = new HashMap<String, Integer>();
		expected.put("com.example.mail", 1);
		expected.put("com.example.maps", 0);
		assertEquals(expected, SharePreferenceManager.Load_mapapplist(app));

		// Each change of front app is followed by 3000 ms. Going mail to maps to mail adds one to
		// each, giving mail 2 and maps 1, and mail is stored as the top activity.
		advance(3000);
		front("com.example.maps");
		advance(3000);
		front("com.example.mail");
		advance(3000);
		expected.put("com.example.mail", 2);
		expected.put("com.example.maps", 1);
		assertEquals(expected, SharePreferenceManager.Load_mapapplist(app));
		assertEquals("com.example.mail", SharePreferenceManager.Load_topactivity(app));
	}

	@Test
	public void storedCountsAreNotReseeded() throws Exception {
		install("com.example.maps", "Maps");
		Map<String, Integer> stored = new HashMap<String, Integer>();
		// A stored map is not seeded again: maps, though installed, gets no zero entry, and mail
		// only goes from 7 to 8.
		stored.put("com.example.mail", 7);
		SharePreferenceManager.Save_mapapplist(app, stored);
		front("com.example.mail");
		settle();
		stored.put("com.example.mail", 8);
		assertEquals(stored, SharePreferenceManager.Load_mapapplist(app));
	}

	@Test
	public void flashlightTurnsTheTorchOnAndOffAndGivesTheIconBackWhenClosed() throws Exception {
		// Registers one camera so that Camera.open() can find it.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		startApp();
		click(window(ViewHome.class), R.id.viewhome_bottom_falshlight);
		assertTrue(SharePreferenceManager.load_isClostViewSmall(app));
		assertNull(window(ViewHome.class));
		// No receiver for the close-system-dialogs broadcast is left registered once the panel has
		// closed.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).isEmpty());
		Intent intent = nextActivity();
		assertEquals(OpenLightActivity.class.getName(), intent.getComponent().getClassName());

		ActivityController<OpenLightActivity> light = launch(intent);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
		ImageView offon = light.get().findViewById(R.id.openlight_offon);
		offon.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
		// The tap that turns the torch off also swaps the button to its off drawable.
		assertEquals(R.drawable.openlight_off, image(light.get().getWindow().getDecorView(), R.id.openlight_offon));
		offon.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());

		light.get().findViewById(R.id.lightclose).performClick();
		assertTrue(light.get().isFinishing());
		// The remaining lifecycle steps are driven by hand; the torch is checked as off only after
		// the full teardown.
		light.pause().stop().destroy();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
		advance(500);
		// Once the light is closed, the small icon comes back within 500 ms.
		assertNotNull(window(ViewSmall.class));
	}

	@Test
	public void flashlightWithoutACameraSaysSoAndCloses() throws Exception {
		// With no camera registered, opening the light shows the lighterror toast and the activity
		// finishes at once.
		ShadowCamera.clearCameraInfo();
		ActivityController<OpenLightActivity> light = launch(new Intent(app, OpenLightActivity.class));
		assertEquals(app.getString(R.string.lighterror), ShadowToast.getTextOfLatestToast());
		assertTrue(light.get().isFinishing());
	}

	@Test
	public void floatWindowServiceFollowsViewPositionAndTheCloseIconSettingUntilStopped() throws Exception {
		startApp();
		MyApplication application = MyApplication.getInstance();
		// ViewPosition is changed directly, and the window swap happens within 500 ms: 0 shows
		// only the small icon.
		application.ViewPosition = 0;
		advance(500);
		assertNull(window(ViewHome.class));
		assertNotNull(window(ViewSmall.class));

		// With the close-icon flag set, position 0 shows no window at all.
		SharePreferenceManager.save_isCloseViewSmall(app, true);
		advance(500);
		assertNull(window(ViewSmall.class));

		application.ViewPosition = 1;
		advance(500);
		assertNotNull(window(ViewHome.class));

		// After the service is stopped, a change of ViewPosition is no longer acted on, so the
		// panel stays up.
		app.stopService(new Intent(app, FloatWindowService.class));
		settle();
		assertFalse(running(FloatWindowService.class));
		application.ViewPosition = 0;
		advance(1000);
		assertNotNull(window(ViewHome.class));
	}
}
