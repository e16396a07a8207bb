/*
 * Checks how SharePreferenceManager stores the quick-launch app list and the per-package count
 * map. Empty storage loads as an empty list and an empty map. A saved package list loads back in
 * its saved order, with label and icon filled in, and any package that is not installed is left
 * out each time the list is loaded. A count map that is saved and then loaded compares equal to
 * the original.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Shadows;

public class PreferencesTest extends Phone {

	@Test
	public void nothingStoredGivesAnEmptyListAndMap() {
		assertTrue(SharePreferenceManager.load_applist(app).isEmpty());
		assertTrue(SharePreferenceManager.Load_mapapplist(app).isEmpty());
	}

	@Test
	public void appListKeepsItsOrderWithLabelAndIconAndDropsUninstalledApps() throws Exception {
		install("com.example.maps", "Maps");
		install("com.example.mail", "Mail");
		install("com.example.news", "News");
		// com.example.gone is never installed, so it must drop out while news and mail keep the
		// order they were saved in.
		saveApps("com.example.news", "com.example.gone", "com.example.mail");

		List<AppInfo> loaded = SharePreferenceManager.load_applist(app);
		assertEquals(2, loaded.size());
		assertEquals("com.example.news", loaded.get(0).getPkgName());
		assertEquals("Mail", loaded.get(1).getAppLabel());
		assertTrue(loaded.get(1).getAppIcon() != null);

		// Removing a package after the list was saved shows that the installed check runs on every
		// load, not only on save.
		Shadows.shadowOf(app.getPackageManager()).deletePackage("com.example.news");
		loaded = SharePreferenceManager.load_applist(app);
		assertEquals(1, loaded.size());
		assertEquals("com.example.mail", loaded.get(0).getPkgName());
	}

	@Test
	public void countMapRoundTrips() {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		// A zero count is included so that the equality check proves zero entries survive the
		// round trip.
		counts.put("com.example.mail", 0);
		counts.put("com.example.maps", 12);
		SharePreferenceManager.Save_mapapplist(app, counts);
		assertEquals(counts, SharePreferenceManager.Load_mapapplist(app));
	}
}
