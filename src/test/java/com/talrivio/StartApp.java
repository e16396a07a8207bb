package com.talrivio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does and saves a PNG of each window it shows, under
 * target/. Run it with the README's start command; the default test run skips it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends Phone {

	@Test
	public void start() throws Exception {
		startApp();
		// Windows must be laid out before drawing. Bitmap.createBitmap throws on a width or height
		// of 0.
		for (int i = 0; i < 10; i++) {
			settle();
		}
		int n = 0;
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			// n keeps file names unique when two windows share a class. The target folder must
			// exist, or FileOutputStream throws.
			File file = new File("target", "window-" + (n++) + "-" + view.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("window: " + file);
		}
	}
}
