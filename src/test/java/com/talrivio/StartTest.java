/*
 * Starts the app the way a launcher does and checks both start paths. Normally the panel window
 * shows with ViewPosition 1, FloatWindowService and CountService both run, and the first-start
 * flag stays false. When the first-start flag was set beforehand, as the boot test in SystemTest
 * finds it after boot, only the small icon shows, ViewPosition is 0, and the flag is cleared.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.service.CountService;
import com.talrivio.service.FloatWindowService;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

import org.junit.Test;

public class StartTest extends Phone {

	@Test
	public void launcherOpensThePanelStartsTheServicesAndCloses() throws Exception {
		startApp();

		MyApplication application = MyApplication.getInstance();
		// The screen size is measured during start, so both dimensions must be positive.
		assertTrue(application.windowWidth > 0 && application.windowHeight > 0);
		assertEquals(1, application.ViewPosition);
		assertNotNull(window(ViewHome.class));
		assertNull(window(ViewSmall.class));
		assertTrue(running(FloatWindowService.class));
		assertTrue(running(CountService.class));
		assertFalse(SharePreferenceManager.load_firststart(app));
	}

	@Test
	public void startAfterBootShowsOnlyTheIconAndClearsTheFlag() throws Exception {
		SharePreferenceManager.save_firststart(app, true);

		startApp();

		assertEquals(0, MyApplication.getInstance().ViewPosition);
		assertNull(window(ViewHome.class));
		assertNotNull(window(ViewSmall.class));
		assertFalse(SharePreferenceManager.load_firststart(app));
	}
}
