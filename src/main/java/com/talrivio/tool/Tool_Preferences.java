/*
 * Every accessor opens the same private file through get, so all keys share one namespace; each
 * getter returns the caller's default when the key is absent.
 */
package com.talrivio.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's one SharedPreferences file.
 */
public class Tool_Preferences {
	private static final String NAME = "talrivio";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * commit writes synchronously on the calling thread and returns once the value is stored;
	 * putBoolean and putString do the same.
	 */
	public static void putInt(Context context, String key, int value) {
		get(context).edit().putInt(key, value).commit();
	}

	/**
	 * Reading a key that was stored with another type throws ClassCastException instead of
	 * returning defValue.
	 */
	public static int getInt(Context context, String key, int defValue) {
		return get(context).getInt(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return get(context).getBoolean(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return get(context).getString(key, defValue);
	}
}
