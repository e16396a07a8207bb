/*
 * Stand-in for the Umeng analytics SDK (an analytics service). The served SDK needs a common SDK
 * that no registry serves, so this keeps only the two calls ActivityMain makes; it records and
 * sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
