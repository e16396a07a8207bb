/*
 * Stand-in for the MobCells offer view (an ad service that no registry serves). With no ad
 * server it has no offers: a listener is told once that the count is 0, and a click opens
 * nothing.
 */
package com.mobcells;

import android.app.Activity;

public class CellsView {

	public CellsView(Activity activity) {
	}

	public void setUpdateViewsListeners(String tag, UpdateViewsListeners listener) {
		listener.updateViews(true, 0);
	}

	public static void onClick(Activity activity) {
	}
}
