/*
 * Drives a draggable floating icon hosted by WindowManager. onTouchEvent moves the window with the
 * finger. On release it either treats the gesture as a tap and opens ActivityMain, or picks the
 * nearest edge in nearborder and animates there with background threads that step mParams and send
 * each new coordinate to handler, which applies it on the UI thread. Five seconds after the last
 * touch the icon swaps to a hide image chosen from the current edge and whether a home launcher is
 * on top. setParams must be called before the first touch, since every move goes through mParams.
 */
package com.talrivio.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrivio.activity.ActivityMain;
import com.talrivio.application.MyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tools.quick.launcher.R;

public class ViewSmall extends LinearLayout {
	private WindowManager windowManager;
	MyApplication myApplication = MyApplication.getInstance();

	/**
	 * 悬浮窗图标图片
	 */
	private ImageView viewsmall_imageview;

	/**
	 * Written by drag code on the UI thread and by the snap threads; every updateViewLayout call
	 * hands it back to windowManager.
	 */
	private WindowManager.LayoutParams mParams;
	/**
	 * 悬浮窗图标View的宽度
	 */
	public static int viewWidth;
	/**
	 * 悬浮窗图标View的高度
	 */
	public static int viewHeight;

	/**
	 * 记录当前手机的状态栏高度
	 */
	private static int statusBarHeight;
	/**
	 * 用于记录开始滑动时手指的位置
	 */
	private float xDownInScreen;
	private float yDownInScreen;
	/**
	 * 用于记录结束滑动时手指的位置
	 */
	private float xInScreen;
	private float yInScreen;
	/**
	 * 记录手指按下时在悬浮窗口View上的横坐标的值
	 */
	private float xInView;
	/**
	 * 记录手指按下时在悬浮窗口View上的纵坐标的值
	 */
	private float yInView;

	/**
	 * 记录屏幕宽度的一半
	 */
	private int widthcently = 0;

	/**
	 * Bands for nearborder, fixed at construction: y above the top fifth counts as top edge, y
	 * past four fifths as bottom.
	 */
	private int heightTopnear = 0;
	private int heightBottomnear = 0;

	/**
	 * Pixels per snap step, with a 2 ms sleep between steps; a snap from y 100 to the top sends
	 * 85, 70, 55, 40, 25, 10 and then 0, the last after clamping -5.
	 */
	private final int VIEWSMALLSPEED = 15;

	/**
	 * 0 until the first snap, then 1 top, 2 bottom, 3 left, 4 right; the handler drops step
	 * messages for any other edge, and the hide task picks its image from it.
	 */
	private int windowposition = 0;

	/**
	 * Each snap starts the same runnable on three threads. Its run is synchronized, so one thread
	 * moves the icon at a time and the others then find it at the edge.
	 */
	Thread thread1, thread2, thread3;

	Context context;

	/**
	 * 延时5秒后将图标切换为隐藏样式的线程
	 */

	Runnable ishideRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs on the main-thread handler, so setImageResource happens on the UI thread;
			// ishideThread only schedules this task. The task is posted with this runnable as its
			// token so that a touch can drop it.
			handler.postAtTime(new Runnable() {

				@Override
				public void run() {
					// On a home screen the plain hide image is used whatever the edge; elsewhere
					// the edge picks both the image and one of lp to lp4, whose gravity pins the
					// image inside its parent, while position 0 keeps the current params.
					if (isHome()) {
						viewsmall_imageview
								.setImageResource(R.drawable.viewsmall_icon_hide);
					} else {
						switch (windowposition) {
						case 0: {
							viewsmall_imageview
									.setImageResource(R.drawable.viewsmall_icon_hide);
							break;
						}
						case 1: {
							viewsmall_imageview.setLayoutParams(lp);
							viewsmall_imageview
									.setImageResource(R.drawable.viewsmall_icon_hide_inapply1);
							break;
						}
						case 2: {
							viewsmall_imageview.setLayoutParams(lp2);
							viewsmall_imageview
									.setImageResource(R.drawable.viewsmall_icon_hide_inapply2);
							break;
						}
						case 3: {
							viewsmall_imageview.setLayoutParams(lp3);
							viewsmall_imageview
									.setImageResource(R.drawable.viewsmall_icon_hide_inapply3);
							break;
						}
						case 4: {
							viewsmall_imageview.setLayoutParams(lp4);
							viewsmall_imageview
									.setImageResource(R.drawable.viewsmall_icon_hide_inapply4);
							break;
						}
						}
					}
				}
			}, ishideRunnable, SystemClock.uptimeMillis() + 5000);
		}
	};
	/**
	 * Started once in the constructor to schedule the first hide five seconds after creation; a
	 * Thread cannot be restarted, so later hides come from calling ishideRunnable.run() directly.
	 */
	Thread ishideThread = new Thread(ishideRunnable);

	/**
	 * Set in the constructor after ishideThread starts; the hide task that reads them runs on the
	 * handler's looper thread, the one running the constructor, so it cannot find them unset.
	 */
	FrameLayout.LayoutParams lp;
	FrameLayout.LayoutParams lp2;
	FrameLayout.LayoutParams lp3;
	FrameLayout.LayoutParams lp4;

	public ViewSmall(Context context) {
		super(context);
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.view_small, this);
		View view = findViewById(R.id.small_window_layout);
		viewsmall_imageview = (ImageView) findViewById(R.id.viewsmall_imageview);
		viewWidth = view.getLayoutParams().width;
		viewHeight = view.getLayoutParams().height;
		// The window size is read from MyApplication only here; for a 1080 x 1920 window the bands
		// are x 540, top 384 and bottom 1536.
		widthcently = myApplication.windowWidth / 2;
		heightTopnear = myApplication.windowHeight / 5;
		heightBottomnear = (myApplication.windowHeight / 5) * 4;
		ishideThread.start();

		lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp2.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		lp3 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp3.gravity = Gravity.LEFT | Gravity.TOP;
		lp4 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp4.gravity = Gravity.RIGHT | Gravity.TOP;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// interrupt does not cancel a task already posted, so pending hides from an earlier drag
		// are dropped here and the icon only hides 5 seconds after the last drag.
		if (!ishideThread.isInterrupted()) {
			ishideThread.interrupt();
		}
		// Removes only what was posted with ishideRunnable as token, the pending hide tasks; snap
		// step messages carry no token and keep running.
		handler.removeCallbacksAndMessages(ishideRunnable);
		handler.post(new Runnable() {

			@Override
			public void run() {
				viewsmall_imageview
						.setImageResource(R.drawable.viewsmall_icon_normal);
			}
		});
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The grab offset inside the view; updateViewPosition subtracts it so the window keeps
			// the same point under the finger instead of jumping its corner there.
			xInView = event.getX();
			yInView = event.getY();
			xDownInScreen = event.getRawX();
			// The status bar height is taken off every screen y so down, move and up share one
			// frame; setting the current position here too makes a tap with no move measure zero
			// distance.
			yDownInScreen = event.getRawY() - getStatusBarHeight();
			xInScreen = event.getRawX();
			yInScreen = event.getRawY() - getStatusBarHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			xInScreen = event.getRawX();
			yInScreen = event.getRawY() - getStatusBarHeight();
			// 手指移动的时候更新小悬浮窗的位置
			updateViewPosition();
			break;
		case MotionEvent.ACTION_UP:
			// 如果手指离开屏幕时，横纵方向的移动距离都不超过10像素，则视为触发了单击事件。
			if (Math.abs(xInScreen - xDownInScreen) > 10
					|| Math.abs(yInScreen - yDownInScreen) > 10) {
				// A release 8 px right and 12 px down of the press counts as a drag, since one
				// axis passes 10; 8 and 6 would open the big window instead.
				nearborder();
				// Posts a new 5-second hide task from the calling thread; the thread's own run()
				// does nothing once the thread has ended.
				ishideRunnable.run();
			} else {
				openBigWindow();
			}
			break;
		}
		return true;
	}

	/**
	 * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
	 * 
	 * @param params
	 *            小悬浮窗的参数
	 */
	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	/**
	 * 实现靠近哪条边
	 */
	private void nearborder() {
		// Top and bottom bands are tested before left and right, so in a 1080 x 1920 window a
		// release at x 100, y 200 snaps to the top, not the left.
		if (mParams.y < heightTopnear) {
			windowposition = 1;
		} else if (mParams.y > heightBottomnear) {
			windowposition = 2;
		} else if (mParams.x < widthcently) {
			windowposition = 3;
		} else {
			windowposition = 4;
		}
		windowManager.updateViewLayout(this, mParams);
		moveViewNearBorder(25);
	}

	/**
	 * 靠近屏幕动画效果
	 */
	private void moveViewNearBorder(final long speed) {
		switch (windowposition) {
		case 1:
			MoveCommon(runnable_Top);
			break;
		case 2:
			MoveCommon(runnable_Bottom);
			break;
		case 3:
			MoveCommon(runnable_Left);
			break;
		case 4:
			MoveCommon(runnable_right);
			break;
		}
	}

	private Runnable runnable_Top = new Runnable() {

		@Override
		public synchronized void run() {
			while (true) {
				// Stops only when y is exactly 0; the clamp guarantees that value is reached
				// instead of overshooting into negatives.
				if (mParams.y != 0) {
					mParams.y -= VIEWSMALLSPEED;

					if (mParams.y < 0) {
						mParams.y = 0;
					}
					Message msg = handler.obtainMessage();
					msg.what = 1;
					// The coordinate travels in arg1 so the handler, not this worker thread, calls
					// updateViewLayout.
					msg.arg1 = mParams.y;
					handler.sendMessage(msg);
				} else {
					break;
				}
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					// MoveCommon interrupts the threads of an earlier snap to stop them.
					return;
				}
			}
		}
	};

	private Runnable runnable_Bottom = new Runnable() {

		@Override
		public synchronized void run() {
			while (true) {
				// y is walked until it equals myApplication.windowHeight and clamped at that
				// value; runnable_right does the same for x with windowWidth.
				if (mParams.y != myApplication.windowHeight) {
					mParams.y += VIEWSMALLSPEED;

					if (mParams.y > myApplication.windowHeight) {
						mParams.y = myApplication.windowHeight;
					}
					Message msg = handler.obtainMessage();
					msg.what = 2;
					msg.arg1 = mParams.y;
					handler.sendMessage(msg);
				} else {
					break;
				}
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					// MoveCommon interrupts the threads of an earlier snap to stop them.
					return;
				}
			}
		}
	};

	private Runnable runnable_Left = new Runnable() {

		@Override
		public synchronized void run() {
			while (true) {
				if (mParams.x != 0) {
					mParams.x -= VIEWSMALLSPEED;

					if (mParams.x < 0) {
						mParams.x = 0;
					}
					Message msg = handler.obtainMessage();
					msg.what = 3;
					msg.arg1 = mParams.x;
					handler.sendMessage(msg);
				} else {
					break;
				}
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					// MoveCommon interrupts the threads of an earlier snap to stop them.
					return;
				}
			}
		}
	};

	private Runnable runnable_right = new Runnable() {

		@Override
		public synchronized void run() {
			while (true) {
				if (mParams.x != myApplication.windowWidth) {
					mParams.x += VIEWSMALLSPEED;

					if (mParams.x > myApplication.windowWidth) {
						mParams.x = myApplication.windowWidth;
					}
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.arg1 = mParams.x;
					handler.sendMessage(msg);
				} else {
					break;
				}
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					// MoveCommon interrupts the threads of an earlier snap to stop them.
					return;
				}
			}
		}
	};

	/**
	 * Created with no looper argument, so it runs on the thread that built this view; hide tasks
	 * and snap steps both land here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// A step is applied only while its edge is still current, so messages queued from
				// a snap toward another edge are dropped.
				if (windowposition == 1) {
					int y = msg.arg1;
					updateViewMoveY(y);
				}
				break;
			}
			case 2: {
				if (windowposition == 2) {
					int y = msg.arg1;
					updateViewMoveY(y);
				}
				break;
			}
			case 3: {
				if (windowposition == 3) {
					int x = msg.arg1;
					updateViewMoveX(x);
				}
				break;
			}
			case 4: {
				if (windowposition == 4) {
					int x = msg.arg1;
					updateViewMoveX(x);
				}
				break;
			}
			}
		}
	};

	public void MoveCommon(Runnable runnable) {
		if (thread1 != null) {
			// Interrupting the old threads stops them at their next sleep, so they do not fight
			// the new ones over the position.
			thread1.interrupt();
			thread1 = null;
		}
		if (thread2 != null) {
			thread2.interrupt();
			thread2 = null;
		}
		if (thread3 != null) {
			thread3.interrupt();
			thread3 = null;
		}
		thread1 = new Thread(runnable);
		thread2 = new Thread(runnable);
		thread3 = new Thread(runnable);
		thread1.start();
		thread2.start();
		thread3.start();
	}

	/**
	 * 更新小悬浮窗在屏幕中的位置。
	 */
	private void updateViewPosition() {
		// Window origin is the finger position minus the grab offset; a finger at 500, 780 with
		// offset 20, 30 gives x 480, y 750.
		mParams.x = (int) (xInScreen - xInView);
		mParams.y = (int) (yInScreen - yInView);
		windowManager.updateViewLayout(this, mParams);
	}

	/**
	 * 更新小悬浮窗在屏幕中的X的位置。
	 */
	private void updateViewMoveX(int vWidth) {
		mParams.x = vWidth;
		windowManager.updateViewLayout(this, mParams);
	}

	/**
	 * 更新小悬浮窗在屏幕中的Y的位置。
	 */
	private void updateViewMoveY(int vHeight) {
		mParams.y = vHeight;
		windowManager.updateViewLayout(this, mParams);
	}

	/**
	 * 打开大悬浮窗。
	 */
	private void openBigWindow() {
		// ViewPosition is set before the activity starts, and ViewSetting resets it to 0;
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
		myApplication.ViewPosition = 1;
		Intent i = new Intent(context, ActivityMain.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * 用于获取状态栏的高度。
	 * 
	 * @return 返回状态栏高度的像素值。
	 */
	private int getStatusBarHeight() {
		// Cached in a static field shared by all instances; if the reflective lookup fails the
		// value stays 0, the error is printed and the lookup runs again on the next call.
		if (statusBarHeight == 0) {
			try {
				// Reads the platform's internal dimen id for status_bar_height by reflection, then
				// resolves it to pixels through this view's resources.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 判断当前界面是否处于主界面
	 * 
	 * @return
	 */
	private boolean isHome() {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is read; rti.get(0) expects the list to hold at least one entry.
		List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
		// True when the top activity's package is one of the home launchers getHomes finds; that
		// list is rebuilt on each call.
		return getHomes().contains(rti.get(0).topActivity.getPackageName());
	}

	/**
	 * 获得属于桌面的应用的应用包名称
	 * 
	 * @return 返回包含所有包名的字符串列表
	 */
	private List<String> getHomes() {
		List<String> names = new ArrayList<String>();
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo ri : resolveInfo) {
			names.add(ri.activityInfo.packageName);
		}
		return names;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event dispatched to this view shows a toast and writes a verbose log line
		// before normal dispatch.
		Toast.makeText(context, "asdasd", 2000).show();
		Log.v("qwe", "zxc");
		return super.dispatchKeyEvent(event);
	}

}
