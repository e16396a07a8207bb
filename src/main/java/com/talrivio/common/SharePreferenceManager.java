/*
 * Static save and load pairs over Tool_Preferences, each using its own key constant, for booleans,
 * ints, strings and JSON-encoded lists and maps. Lists are stored as JSON array strings and the
 * package-count map as an array of one-entry objects. The saved app list keeps package names only,
 * and load_applist turns them back into AppInfo objects through PackageManager. The list and map
 * loaders return an empty result when nothing is stored.
 */
package com.talrivio.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talrivio.bean.AppInfo;
import com.talrivio.tool.Tool_Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePreferenceManager {
	private static final String APPLIST = "applist";
	private static final String APPLISTJSONARRAY = "applistjsonarray";
	private static final String COMPUTERSTART = "computerstart";
	private static final String OPENCOPMPUTERSTART = "opencomputerstart";
	private static final String ISCLOSEVIEWSMALL = "isCloseViewSmall";
	private static final String VIEWHOMEPOSITION = "viewhomeposition";
	private static final String ISAUTOADDAPPLY = "isautoaddapply";
	private static final String MAPAPPLIST = "mapapplist";
	private static final String APPLISTCOUNTLIST = "applistcountlist";
	private static final String APPLISTCOUNT = "applistcount";
	private static final String TOPACTIVITY = "topactivity";

	public static void Save_viewhomeposition(Context context, int value) {
		Tool_Preferences.putInt(context, VIEWHOMEPOSITION, value);
	}

	public static int Load_viewhomeposition(Context context) {
		return Tool_Preferences.getInt(context, VIEWHOMEPOSITION, 0);
	}
	
	
	public static void Save_isautoaddapply(Context context, boolean vaule){
		
		Tool_Preferences.putBoolean(context, ISAUTOADDAPPLY, vaule);
	}
	
	
	public static Boolean Load_isautoaddapply(Context context){
		
		return Tool_Preferences.getBoolean(context, ISAUTOADDAPPLY, false);
	}
	
	
	/**
	 * Each entry becomes its own object, so a map of a→0 and b→2 is saved as [{"a":0},{"b":2}].
	 * The whole string replaces what was stored before.
	 */
	public static void Save_mapapplist(Context context, Map<String, Integer> map){
		
		JSONArray jsonArray=new JSONArray();
		for(String key : map.keySet()){
			JSONObject jsonObject2=new JSONObject();
			try {
				jsonObject2.put(key, map.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject2);
		}
		
		 Tool_Preferences.putString(context, MAPAPPLIST, jsonArray.toString());
	}
	
	/**
	 * Each object is turned back into text and split by hand: {"com.x":3} loses its braces to
	 * "com.x":3, splits at ':' into "com.x" and 3, and the first part then drops its quotes. An
	 * empty stored string gives an empty map, and a JSON error keeps the entries read so far.
	 */
	public static Map<String, Integer> Load_mapapplist(Context context){
		String result=Tool_Preferences.getString(context, MAPAPPLIST, "");
		Map<String, Integer> map=new HashMap<String, Integer>();
		if(!result.equals("")){
			
			try {
				JSONArray jsonArray=new JSONArray(result);
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jsonObject=jsonArray.getJSONObject(i);
					String tempjsonobject=jsonObject.toString();
					String[] temp=tempjsonobject.substring(1, tempjsonobject.length()-1).split(":");
					temp[0]=temp[0].substring(1, temp[0].length()-1);
					map.put(temp[0].trim(), Integer.valueOf(temp[1].trim()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return map;
		
	}
	
	/**
	 * Defaults to an empty string when nothing has been saved.
	 */
	public static String Load_topactivity(Context context){
		
		return Tool_Preferences.getString(context, TOPACTIVITY, "");
	}
	
	public static void Save_topactivity(Context context, String topactivity){
		
		Tool_Preferences.putString(context, TOPACTIVITY, topactivity);
		
	}
	
	
	/**
	 * Stored as a plain JSON array of numbers, for example [3,0,5], replacing any earlier list.
	 */
	public static void Save_applistcount(Context context, List<Integer> applistcount){
		
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < applistcount.size(); i++) {
			jsonArray.put(applistcount.get(i));
		}
		
		Tool_Preferences.putString(context, APPLISTCOUNT, jsonArray.toString());
		
	}
	
	
	/**
	 * With nothing saved, the empty string fails to parse, so the exception is printed and an
	 * empty list is returned. A bad element stops the loop and keeps the values read before it.
	 */
	public static List<Integer> Load_applistcount(Context context){
		String stringarray=Tool_Preferences.getString(context, APPLISTCOUNT, "");
		List<Integer> intlist=new ArrayList<Integer>();
		try {
			JSONArray jsonArray=new JSONArray(stringarray);
			for(int i=0;i<jsonArray.length();i++){
				intlist.add(jsonArray.getInt(i));
			}
			return intlist;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return intlist;
		
	}
	
	
	
	/**
	 * Stored under its own key as a JSON array of strings; Load_applistcountlist reads it back the
	 * same way Load_applistcount reads numbers.
	 */
	public static void save_applistcountlist(Context context, List<String> applistcountlist){
		
		JSONArray jsonArray=new JSONArray();
		for(int i=0;i<applistcountlist.size();i++){
			jsonArray.put(applistcountlist.get(i));
		}
		
		Tool_Preferences.putString(context, APPLISTCOUNTLIST, jsonArray.toString());
		
	}
	
	
	public static List<String> Load_applistcountlist(Context context){
		
		String appstringarray=Tool_Preferences.getString(context, APPLISTCOUNTLIST, "");
		List<String> intlist=new ArrayList<String>();
		try {
			JSONArray jsonArray=new JSONArray(appstringarray);
			for(int i=0;i<jsonArray.length();i++){
				intlist.add(jsonArray.getString(i));
			}
			return intlist;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return intlist;
		
	}
	
	
	/**
	 * Only package names are kept, wrapped as {"applistjsonarray":[...]}; labels and icons are
	 * rebuilt on load.
	 */
	public static void save_applist(Context context, List<AppInfo> appinfolist) {
		try {
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < appinfolist.size(); i++) {
				jsonArray.put(appinfolist.get(i).getPkgName());
			}
			jsonObject.put(APPLISTJSONARRAY, jsonArray);

			// put string
			Tool_Preferences.putString(context, APPLIST, jsonObject.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Names are read first. Each name is kept only if it has a launch intent and
	 * getAppinfoFromPackAge returns an item, so apps that have since been removed or have no icon
	 * drop out, and the rest keep their saved order.
	 */
	public static List<AppInfo> load_applist(Context context) {

		String applistString = Tool_Preferences.getString(context, APPLIST, "");
		List<String> packagelist = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONObject(applistString).getJSONArray(APPLISTJSONARRAY);
			for (int i = 0; i < jsonArray.length(); i++) {
				packagelist.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		List<AppInfo> result = new ArrayList<AppInfo>();

		for (int i = 0; i < packagelist.size(); i++) {
			if (isSetup(context, packagelist.get(i))) {
				AppInfo item = getAppinfoFromPackAge(context, packagelist.get(i));
				if (item != null) {
					result.add(item);
				}
			}

		}

		return result;

	}

	/**
	 * Returns null when the package is not installed or has no icon.
	 */
	public static AppInfo getAppinfoFromPackAge(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		AppInfo appInfo = null;
		try {
			ApplicationInfo app = packageManager.getApplicationInfo(packageName, 0);

			appInfo = getAppInfo(app, packageManager);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appInfo;

	}

	/**
	 * Like MyApplication.getAppInfo, an app without an icon gives null. This one also loads the
	 * icon.
	 */
	private static AppInfo getAppInfo(ApplicationInfo app, PackageManager packageManager) {
		AppInfo appInfo = new AppInfo();
		if (app.icon == 0) {
			appInfo = null;
		} else {
			appInfo.setAppLabel(app.loadLabel(packageManager).toString());
			appInfo.setAppIcon(app.loadIcon(packageManager));
			appInfo.setPkgName(app.packageName);
		}

		return appInfo;
	}

	/**
	 * getLaunchIntentForPackage gives null for packages that are missing or have no launcher
	 * entry, so an installed app without such an entry also counts as not set up.
	 */
	public static boolean isSetup(Context context, String appPackageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
		return intent != null;
	}

	public static void save_isCloseViewSmall(Context context, boolean value) {
		Tool_Preferences.putBoolean(context, ISCLOSEVIEWSMALL, value);
	}

	/**
	 * Reads the key that save_isCloseViewSmall writes and defaults to false.
	 */
	public static boolean load_isClostViewSmall(Context context) {
		return Tool_Preferences.getBoolean(context, ISCLOSEVIEWSMALL, false);
	}

	/**
	 * firststart and onenComputerStart are separate keys, and both read false until saved;
	 * BootBroadcastReceiver reads the second and writes the first.
	 */
	public static void save_firststart(Context context, boolean value) {
		Tool_Preferences.putBoolean(context, COMPUTERSTART, value);
	}

	public static boolean load_firststart(Context context) {
		return Tool_Preferences.getBoolean(context, COMPUTERSTART, false);
	}

	public static void save_onenComputerStart(Context context, boolean value) {
		Tool_Preferences.putBoolean(context, OPENCOPMPUTERSTART, value);
	}

	public static boolean load_onenComputerStart(Context context) {
		return Tool_Preferences.getBoolean(context, OPENCOPMPUTERSTART, false);
	}

}
