package com.talrivio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does and saves a PNG of each window it shows, under
 * target/. Run it with the README's start command; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.talrivio.talrivio");
		ActivityController<? extends Activity> main = Robolectric.buildActivity((Class<? extends Activity>)
				Class.forName(launch.getComponent().getClassName()), launch).setup();
		if (main.get().isFinishing()) {
			main.pause().stop().destroy();
		}
		// The phone runs each service the app starts, and the main looper's work.
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			Robolectric.buildService((Class<? extends Service>) Class.forName(
					started.getComponent().getClassName()), started).create().startCommand(0, 1);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		int n = 0;
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			File file = new File("target", "window-" + (n++) + "-" + view.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("window: " + file);
		}
	}
}
