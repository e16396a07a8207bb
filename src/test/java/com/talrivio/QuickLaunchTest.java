/*
 * Drives the quick-launch grid on the home panel. Tapping a tile starts its app and sets
 * ViewPosition to 0. A long press enters edit mode: app tiles show a remove badge and the confirm
 * bar replaces the normal bottom bar. Confirming saves the edited list and restores the normal
 * bar. With smart fill on, apps whose stored count is above ten are added after the saved apps,
 * skipping saved ones, until there are eight tiles. The shorter lists end with an "extras" entry,
 * which the full eight-tile list lacks.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.talrivio.application.MyApplication;
import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.view.ViewApply;
import com.talrivio.view.ViewHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tools.quick.launcher.R;

public class QuickLaunchTest extends Phone {

	/**
	 * Takes alternating package and count arguments, installs each package with its own name as
	 * label, and saves all counts in one call. An odd number of arguments throws
	 * ArrayIndexOutOfBoundsException on the last pair.
	 */
	private void count(Object... pkgAndTimes) throws Exception {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < pkgAndTimes.length; i += 2) {
			install((String) pkgAndTimes[i], (String) pkgAndTimes[i]);
			map.put((String) pkgAndTimes[i], (Integer) pkgAndTimes[i + 1]);
		}
		SharePreferenceManager.Save_mapapplist(app, map);
	}

	/**
	 * Reads package names from the static ViewApply.viewapply adapter list, so it checks the
	 * grid's model rather than the drawn cells.
	 */
	private List<String> tiles() {
		List<String> pkgs = new ArrayList<String>();
		for (AppInfo appInfo : ViewApply.viewapply.appinfolist) {
			pkgs.add(appInfo.getPkgName());
		}
		return pkgs;
	}

	/**
	 * getChildAt counts the cells currently on screen, so position matches the adapter position
	 * only while the grid is not scrolled.
	 */
	private View tile(int position, int id) {
		GridView grid = window(ViewHome.class).findViewById(R.id.viewapply_gridview);
		return grid.getChildAt(position).findViewById(id);
	}

	@Test
	public void tapLaunchesAndLongPressDeletesAndConfirmSaves() throws Exception {
		install("com.example.mail", "Mail");
		saveApps("com.example.mail");
		startApp();
		assertEquals(Arrays.asList("com.example.mail", "extras"), tiles());

		tile(0, R.id.viewapply_gridview_appicon).performClick();
		assertEquals("com.example.mail", nextActivity().getComponent().getPackageName());
		assertEquals(0, MyApplication.getInstance().ViewPosition);

		tile(0, R.id.viewapply_gridview_appicon).performLongClick();
		settle();
		ViewHome panel = window(ViewHome.class);
		// Tile 1 is the extras entry, which gets no remove badge.
		assertEquals(View.VISIBLE, tile(0, R.id.viewapply_gridview_reduce).getVisibility());
		assertEquals(View.GONE, tile(1, R.id.viewapply_gridview_reduce).getVisibility());
		assertEquals(View.VISIBLE, panel.view_home_addapply_bottom.getVisibility());
		assertEquals(View.GONE, panel.view_home_bottom.getVisibility());

		// In edit mode a tap removes the tile instead of launching it. The stored list is checked
		// as empty only after the confirm bar is pressed.
		tile(0, R.id.viewapply_gridview_appicon).performClick();
		assertEquals(Arrays.asList("extras"), tiles());
		click(panel, R.id.view_home_addapply_bottom);
		assertTrue(SharePreferenceManager.load_applist(app).isEmpty());
		assertEquals(View.GONE, panel.view_home_addapply_bottom.getVisibility());
		assertEquals(View.VISIBLE, panel.view_home_bottom.getVisibility());
	}

	@Test
	public void smartFillAddsAppsUsedMoreThanTenTimes() throws Exception {
		SharePreferenceManager.Save_isautoaddapply(app, true);
		// Mail at 12 passes the above-ten rule; maps at 3 does not.
		count("com.example.mail", 12, "com.example.maps", 3);
		startApp();
		assertEquals(Arrays.asList("com.example.mail", "extras"), tiles());
	}

	@Test
	public void smartFillKeepsSavedAppsFirstSkipsThemAndTopsUpToEightByCount() throws Exception {
		SharePreferenceManager.Save_isautoaddapply(app, true);
		for (int i = 1; i <= 6; i++) {
			install("s" + i, "s" + i);
		}
		saveApps("s1", "s2", "s3", "s4", "s5", "s6");
		// s2 has the top count but is already saved, so it is skipped, and c4 at 10 is not above
		// ten. Of c1 at 50, c3 at 30 and c2 at 20, the two highest fill slots seven and eight,
		// which leaves c2 out.
		count("s2", 99, "c1", 50, "c2", 20, "c3", 30, "c4", 10);
		startApp();

		List<String> tiles = tiles();
		// The saved apps appear in reverse of the order passed to saveApps.
		assertEquals(Arrays.asList("s6", "s5", "s4", "s3", "s2", "s1"), tiles.subList(0, 6));
		assertEquals(8, tiles.size());
		// Compared as sets, so the order of the two filled apps is not pinned.
		assertEquals(new HashSet<String>(Arrays.asList("c1", "c3")), new HashSet<String>(tiles.subList(6, 8)));
	}
}
