/*
 * Checks the app picker reached from the panel: which saved apps open ticked, that taps toggle
 * marks, that sure saves and finishes, that more than eight is refused with the count shown, and
 * that cancel or a background tap close without saving. The helpers share the picker field, so
 * openPicker or a direct build must run before app, tap or close.
 */
package com.talrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talrivio.activity.ActivityAddApply;
import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tools.quick.launcher.R;

public class AppPickerTest extends Phone {
	private ActivityController<ActivityAddApply> picker;

	/** Taps the "+" tile of the panel and runs the picker it starts. */
	private void openPicker(String... installed) throws Exception {
		for (String label : installed) {
			install("com.example." + label, label);
		}
		startApp();
		GridView tiles = window(ViewHome.class).findViewById(R.id.viewapply_gridview);
		// After 200 ms both floating windows must be gone before the picker is run from the intent
		// the panel sent.
		tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.viewapply_gridview_appicon).performClick();
		advance(200);
		assertNull(window(ViewHome.class));
		assertNull(window(ViewSmall.class));
		// launch destroys the activity at once if it finished itself during setup.
		picker = launch(nextActivity());
		assertEquals(ActivityAddApply.class, picker.get().getClass());
	}

	/**
	 * Searches only the tiles the grid has created, matches by label text, and returns that tile's
	 * child with the given id.
	 */
	private View app(String label, int id) {
		GridView grid = picker.get().findViewById(R.id.viewaddappy_gridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			if (((TextView) child.findViewById(R.id.viewaddapply_gridview_textview)).getText().toString().equals(label)) {
				return child.findViewById(id);
			}
		}
		throw new AssertionError("no tile " + label);
	}

	private void tap(String... labels) throws Exception {
		for (String label : labels) {
			app(label, R.id.viewaddapply_gridview_appicon).performClick();
		}
		// One settle after all taps lets queued looper work and service requests run.
		settle();
	}

	/**
	 * Package names of the stored quick-launch list, in stored order.
	 */
	private List<String> saved() {
		List<String> pkgs = new ArrayList<String>();
		for (AppInfo appInfo : SharePreferenceManager.load_applist(app)) {
			pkgs.add(appInfo.getPkgName());
		}
		return pkgs;
	}

	/** The phone closes the picker once it has finished. */
	private void close() throws Exception {
		assertTrue(picker.get().isFinishing());
		// Ends the picker's lifecycle; the 500 ms pass gives the repeating window check time to
		// show the panel or icon again.
		picker.pause().stop().destroy();
		advance(500);
	}

	@Test
	public void tapsMarkAppsAndSureSavesThemAndThePanelComesBack() throws Exception {
		saveApps("com.example.mail");
		openPicker("mail", "maps", "news");
		assertEquals(View.VISIBLE, app("mail", R.id.viewaddapply_gridview_select).getVisibility());
		assertEquals(View.GONE, app("maps", R.id.viewaddapply_gridview_select).getVisibility());

		// mail starts saved and ticked, so tapping maps then mail marks maps and unmarks mail;
		// only maps is saved.
		tap("maps", "mail");
		assertEquals(View.VISIBLE, app("maps", R.id.viewaddapply_gridview_select).getVisibility());
		click(picker.get().getWindow().getDecorView(), R.id.viewaddapply_sure);
		assertEquals(Arrays.asList("com.example.maps"), saved());
		close();
		assertNotNull(window(ViewHome.class));
	}

	@Test
	public void moreThanEightIsRefusedWithTheCountAndCancelOrOutsideCloseWithoutSaving() throws Exception {
		openPicker("a", "b", "c", "d", "e", "f", "g", "h", "i");
		tap("a", "b", "c", "d", "e", "f", "g", "h", "i");
		Activity activity = picker.get();
		click(activity.getWindow().getDecorView(), R.id.viewaddapply_sure);
		// The toast is the limit message followed by the count, here 9.
		assertEquals(activity.getString(R.string.faststarttasknotmorethaneight) + 9, ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(saved().isEmpty());

		click(activity.getWindow().getDecorView(), R.id.viewaddapply_cancal);
		assertTrue(saved().isEmpty());
		close();

		// The apps a to i stay installed from the first opening, so no new installs are needed.
		openPicker();
		click(picker.get().getWindow().getDecorView(), R.id.activity_addapply_layout);
		close();

		openPicker();
		// Exactly eight passes the limit and all eight are saved.
		tap("a", "b", "c", "d", "e", "f", "g", "h");
		click(picker.get().getWindow().getDecorView(), R.id.viewaddapply_sure);
		assertEquals(8, saved().size());
	}

	@Test
	public void sureBeforeTheListHasLoadedKeepsTheSavedAppsAndStyledLabelsLoad() throws Exception {
		// A SpannableString label checks that a styled, non-String label still loads.
		install("com.example.mail", new SpannableString("mail"));
		saveApps("com.example.mail");
		// Created only, so the list has not loaded; sure must neither finish nor overwrite the
		// saved list.
		picker = Robolectric.buildActivity(ActivityAddApply.class).create();
		click(picker.get().getWindow().getDecorView(), R.id.viewaddapply_sure);
		assertFalse(picker.get().isFinishing());
		assertEquals(Arrays.asList("com.example.mail"), saved());

		// Finishing the lifecycle and settling lets the list load, and the saved mail tile then
		// shows ticked.
		picker.start().resume().visible();
		settle();
		assertEquals(View.VISIBLE, app("mail", R.id.viewaddapply_gridview_select).getVisibility());
	}
}
