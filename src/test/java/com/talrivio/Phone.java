package com.talrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.manager.MyWindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The phone around the app: installs apps, starts the app from its launcher intent, runs the
 * services and activities the app asks for, and lets time pass on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {
	protected Application app;
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	@Before
	public void setUpPhone() {
		app = RuntimeEnvironment.getApplication();
		// A phone always has a task in front.
		front("com.android.launcher3");
	}

	@After
	public void tearDownPhone() {
		// The windows are static in MyWindowManager, so without this they would carry over into
		// the next test.
		MyWindowManager.removeBigWindow(app);
		MyWindowManager.removeSmallWindow(app);
	}

	/** Installs an app with an icon and a launcher activity. */
	protected void install(String pkg, CharSequence label) throws Exception {
		ApplicationInfo applicationInfo = new ApplicationInfo();
		applicationInfo.packageName = pkg;
		// An icon and a label are given, so listing this app can load both.
		applicationInfo.icon = android.R.drawable.sym_def_app_icon;
		applicationInfo.nonLocalizedLabel = label;
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = pkg;
		packageInfo.applicationInfo = applicationInfo;
		ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
		packageManager.installPackage(packageInfo);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		packageManager.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		// The LAUNCHER filter makes the app show up among launchable apps.
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, filter);
	}

	/** Saves the quick-launch list. */
	protected void saveApps(String... pkgs) {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (String pkg : pkgs) {
			AppInfo appInfo = new AppInfo();
			appInfo.setPkgName(pkg);
			apps.add(appInfo);
		}
		SharePreferenceManager.save_applist(app, apps);
	}

	/** Puts an app's task in front. */
	protected void front(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		// This replaces the task list, so getRunningTasks returns only this task.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/** Taps the launcher icon. */
	protected void startApp() throws Exception {
		// This relies on the app having a launcher activity under this package name.
		launch(app.getPackageManager().getLaunchIntentForPackage("com.talrivio.talrivio"));
	}

	/** Runs an activity of the app's from the intent that started it, as the phone does. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
		ActivityController<T> controller = Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		settle();
		// An activity that finishes during setup, such as TransparentActivity, is torn down at
		// once, as the phone would do.
		if (controller.get().isFinishing()) {
			controller.pause().stop().destroy();
			settle();
		}
		return controller;
	}

	/** The next activity the app asked for. */
	protected Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Starts and stops the services the app asked for, and runs what is due on the main looper. */
	@SuppressWarnings("unchecked")
	protected void settle() throws Exception {
		// Four rounds let services or posts set off by earlier rounds run too, while keeping the
		// loop bounded.
		for (int round = 0; round < 4; round++) {
			Intent intent;
			// Stops are handled before starts, so a service stopped and started again in one round
			// ends up freshly created.
			while ((intent = shadowOf(app).getNextStoppedService()) != null) {
				ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
				if (stopped != null) {
					stopped.destroy();
				}
			}
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				String name = intent.getComponent().getClassName();
				// There is one controller per class, so repeated starts reach the same instance
				// through startCommand, as they would on a phone.
				if (!services.containsKey(name)) {
					services.put(name, Robolectric.buildService(
							(Class<? extends Service>) Class.forName(name), intent).create());
				}
				services.get(name).withIntent(intent).startCommand(0, 1);
			}
			shadowOf(Looper.getMainLooper()).idle();
			// Real time also passes between rounds.
			Thread.sleep(30);
		}
	}

	protected boolean running(Class<? extends Service> service) {
		return services.containsKey(service.getName());
	}

	/** Lets time pass. */
	protected void advance(long millis) throws Exception {
		// This runs the posts that come due within millis, for example FloatWindowService's 500 ms
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** The window of that type the app shows, or null. */
	protected <T extends View> T window(Class<T> type) {
		// Every window of the process is searched, and the first one of the type is returned.
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		return null;
	}

	/** The drawable resource an image view of that id shows. */
	protected int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	protected void click(View root, int id) throws Exception {
		root.findViewById(id).performClick();
		settle();
	}
}
