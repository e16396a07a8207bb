package com.talrivio.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.talrivio.application.MyApplication;
import com.talrivio.view.ViewHome;
import com.talrivio.view.ViewSmall;

/**
 * Adds and removes the two floating windows: the small icon (ViewSmall) and the big panel
 * (ViewHome). Creating a window that is shown, or removing one that is not, does nothing.
 */
public class MyWindowManager {
	/**
	 * The fields are static, so there is at most one icon and one panel per process. A null field
	 * means that window is not shown.
	 */
	private static ViewSmall smallWindow;
	private static ViewHome bigWindow;

	private static LayoutParams newParams(int width, int height) {
		LayoutParams params = new LayoutParams();
		// TYPE_PHONE lets the window float above other apps.
		params.type = LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		// With LEFT|TOP, x and y count from the top-left corner of the screen.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = width;
		params.height = height;
		return params;
	}

	private static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Shows the icon at the right edge, half way down the screen. Its LayoutParams are handed to
	 * it, since it moves itself.
	 */
	public static void createSmallWindow(Context context) {
		if (smallWindow != null) {
			return;
		}
		smallWindow = new ViewSmall(context);
		LayoutParams params = newParams(ViewSmall.viewWidth, ViewSmall.viewHeight);
		// Touches outside the icon go on to the app below, and the icon never takes key input.
		params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
		params.x = MyApplication.getInstance().windowWidth;
		params.y = MyApplication.getInstance().windowHeight / 2;
		smallWindow.setParams(params);
		getWindowManager(context).addView(smallWindow, params);
	}

	public static void removeSmallWindow(Context context) {
		if (smallWindow != null) {
			getWindowManager(context).removeView(smallWindow);
			// Clearing the field lets the next createSmallWindow build a new icon.
			smallWindow = null;
		}
	}

	/**
	 * Shows the panel. The window is focusable so that Back reaches ViewHome.dispatchKeyEvent.
	 */
	public static void createBigWindow(Context context) {
		if (bigWindow != null) {
			return;
		}
		bigWindow = new ViewHome(context);
		// No flags are set, so unlike the icon this window takes focus and keys.
		getWindowManager(context).addView(bigWindow,
				newParams(ViewHome.viewWidth, ViewHome.viewHeight));
	}

	public static void removeBigWindow(Context context) {
		if (bigWindow != null) {
			getWindowManager(context).removeView(bigWindow);
			bigWindow = null;
		}
	}
}
