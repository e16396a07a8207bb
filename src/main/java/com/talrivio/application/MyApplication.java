/*
 * Application subclass that sets up process-wide state at start: it records the SDK level,
 * configures the image loader, starts CountService and keeps itself in a static field for
 * getInstance. Its helpers read the installed apps from PackageManager, filter them by package
 * name, and seed the saved package-to-count map through SharePreferenceManager. closeApp stops the
 * floating-window and notification services and then removes the windows. queryFilterAppInfo sets
 * the packageManager field before its loop calls getAppInfo, which loads labels through that
 * field.
 */
package com.talrivio.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.manager.MyWindowManager;
import com.talrivio.notification.NotificationService;
import com.talrivio.service.CountService;
import com.talrivio.service.FloatWindowService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
	public static MyApplication myApplication = null;
	public int ViewPosition = 0;
	public int windowWidth = 0;
	public int windowHeight = 0;
	public int SDKVersion = 0;
	public int SDKVersion2 = 0;
	private PackageManager packageManager;
	/**
	 * Created along with the application object on the main thread, so the delayed window removal
	 * in closeApp runs on that thread's looper.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		// Build.VERSION.SDK holds the API level as a string, so it is parsed into an int here.
		SDKVersion = Integer.parseInt(Build.VERSION.SDK);
		initUniversaImageLoader();
		// getInstance returns this object only from here on; before this point it builds and
		// stores a separate instance.
		myApplication = this;

		startService(new Intent(getApplicationContext(), CountService.class));
	}

	/**
	 * Every package from queryFilterAppInfo is stored with a count of 0, and the saved map is
	 * replaced as a whole, so earlier counts and packages not in the current list are dropped.
	 */
	public void getAppList(Context context) {
		List<AppInfo> appinfolist = queryFilterAppInfo(context);
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (AppInfo appInfo : appinfolist) {
			map.put(appInfo.getPkgName(), 0);
		}
		SharePreferenceManager.Save_mapapplist(context, map);
	}

	public static MyApplication getInstance() {
		if (myApplication == null) {
			myApplication = new MyApplication();
		}
		return myApplication;
	}

	public void closeApp(Context context) {
		Intent i = new Intent(context, FloatWindowService.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.stopService(i);

		// down() is called on the live service instance only when one exists, and before the
		// service itself is stopped.
		if (NotificationService.notificationService != null) {
			NotificationService.notificationService.down();
		}

		Intent notificationintent = new Intent(context, NotificationService.class);
		notificationintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.stopService(notificationintent);

		// Window removal waits 200 ms after both stopService calls have been issued; the home
		// position below is reset at once, not after the delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MyWindowManager.removeBigWindow(context);
				MyWindowManager.removeSmallWindow(context);
			}
		}, 200);

		SharePreferenceManager.Save_viewhomeposition(context, 0);

	}

	private void initUniversaImageLoader() {
		// Priority NORM_PRIORITY - 2 is 3. LIFO serves the newest load requests first, the disc
		// cache keeps at most 60 files named by MD5, and each image is kept in memory at one size
		// only.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).discCacheFileCount(60)
				.tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging().build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Returns the installed apps whose trimmed package names match any trimmed entry of
	 * packagelist, in installed-list order rather than packagelist order. Example: installed A, B,
	 * C with packagelist C, A gives A, C; a name listed twice adds its app twice, and unknown
	 * names are skipped.
	 */
	public List<AppInfo> haveIsExistAppInfo(Context context, List<String> packagelist) {
		List<AppInfo> appinfolist = new ArrayList<AppInfo>();
		appinfolist.addAll(queryFilterAppInfo(context));

		List<AppInfo> returnlist = new ArrayList<AppInfo>();

		List<Integer> intlist = new ArrayList<Integer>();

		for (int i = 0; i < appinfolist.size(); i++) {
			for (String packagename : packagelist) {
				if (packagename.trim().equals(appinfolist.get(i).getPkgName().trim())) {
					intlist.add(i);
				}
			}

		}

		for (int i = 0; i < intlist.size(); i++) {
			returnlist.add(appinfolist.get(intlist.get(i)));
		}

		return returnlist;
	}

	/**
	 * Same matching as haveIsExistAppInfo: both sides are trimmed, the result follows the
	 * installed-list order, and each duplicate in stringlist adds the app again.
	 */
	public List<AppInfo> haveFiveAppInfo(Context context, List<String> stringlist) {
		List<AppInfo> appinfolist = new ArrayList<AppInfo>();
		appinfolist.addAll(queryFilterAppInfo(context));

		List<AppInfo> appinforesultlist = new ArrayList<AppInfo>();

		List<Integer> intlist = new ArrayList<Integer>();

		for (int i = 0; i < appinfolist.size(); i++) {

			AppInfo appinfo = appinfolist.get(i);
			for (int j = 0; j < stringlist.size(); j++) {
				if (appinfo.getPkgName().trim().equals(stringlist.get(j).trim())) {
					intlist.add(i);
				}
			}

		}

		for (int i = 0; i < intlist.size(); i++) {
			appinforesultlist.add(appinfolist.get(intlist.get(i)));
		}

		return appinforesultlist;
	}

	/**
	 * The flag also lists packages that were removed but kept their data. Apps with no icon and
	 * this app's own package are left out.
	 */
	public List<AppInfo> queryFilterAppInfo(Context context) {
		// Stored in the field because getAppInfo loads labels through it.
		packageManager = context.getPackageManager();
		List<ApplicationInfo> listAppcations = packageManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		String mypackname = context.getPackageName();
		for (int i = 0; i < listAppcations.size(); i++) {
			AppInfo appInfo = getAppInfo(listAppcations.get(i));
			if (appInfo != null) {
				if (!appInfo.getPkgName().equals(mypackname)) {
					appInfos.add(appInfo);

				}
			}

		}

		return appInfos;
	}

	/**
	 * Returns null for an app whose icon resource id is 0; otherwise only the label and package
	 * name are filled, and the icon stays null.
	 */
	@SuppressWarnings("deprecation")
	private AppInfo getAppInfo(ApplicationInfo app) {
		AppInfo appInfo;
		if (app.icon == 0) {
			appInfo = null;
		} else {
			appInfo = new AppInfo();

			appInfo.setAppLabel(app.loadLabel(packageManager).toString());
			appInfo.setAppIcon(null);
			appInfo.setPkgName(app.packageName);
		}

		return appInfo;
	}
}
