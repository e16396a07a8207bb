/*
 * Stand-in for the MobCells ad SDK (an ad service that no registry serves). It keeps the calls
 * the app makes and does nothing with them: there is no ad server here.
 */
package com.mobcells;

import android.app.Activity;
import android.content.Context;

public class MobCells {

	public static void init(Context context, String appKey) {
	}

	public static void onResume(Activity activity, CellsView cellsView) {
	}

	public static void onPause(Activity activity) {
	}
}
