/*
 * Shows a settings page with three on/off rows and a finish row, each on/off row bound to a
 * boolean in SharePreferenceManager. The constructor inflates the layout, wires clicks in findView
 * and paints each row's icon from its stored flag in getStatus. onClick then flips the stored flag
 * and repaints the icon with the same flag-to-image mapping, so a tapped row looks the same as a
 * freshly built page. Some toggles act beyond the flag: refreshing ViewApply, or starting or
 * stopping NotificationService; the finish row closes the app.
 */
package com.talrivio.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.manager.MyWindowManager;
import com.talrivio.notification.NotificationService;

import tools.quick.launcher.R;

public class ViewSetting extends LinearLayout implements
		android.view.View.OnClickListener {
	LinearLayout viewsetting_finish;
	FrameLayout openComputerStart_framelayout;
	FrameLayout viewsetting_closeviewsmall;
	Context context;
	/**
	 * Taken from MyApplication.getInstance() when the view is created; onClick uses it for
	 * ViewPosition and closeApp.
	 */
	MyApplication myApplication = MyApplication.getInstance();
	ImageView viewsetting_opencomputerstart_onoff;
	ImageView viewsetting_intellgenceaddapply_onoff;
	RelativeLayout viewsetting_intellgenceaddapply_relativelayout;
	ImageView viewsetting_closewindow_onoff;
	TextView viewsetting_finsih_textview;

	public ViewSetting(Context c) {
		super(c);
		context = c;
		LayoutInflater.from(c).inflate(R.layout.viewsetting, this);
		findView();
		// findView must run first, because getStatus writes into the ImageViews it looks up.
		getStatus();
	}

	private void getStatus() {
		// For this row a stored true shows the off image and false the on image; onClick keeps the
		// same mapping.
		if (SharePreferenceManager.load_onenComputerStart(context)) {
			viewsetting_opencomputerstart_onoff
					.setImageResource(R.drawable.viewsetting_onoff_off);
		} else {
			viewsetting_opencomputerstart_onoff
					.setImageResource(R.drawable.viewsetting_onoff_on);
		}

		if (SharePreferenceManager.Load_isautoaddapply(context)) {
			viewsetting_intellgenceaddapply_onoff
					.setImageResource(R.drawable.viewsetting_onoff_on);
		} else {
			viewsetting_intellgenceaddapply_onoff
					.setImageResource(R.drawable.viewsetting_onoff_off);
		}

		if (SharePreferenceManager.load_isClostViewSmall(context)) {
			viewsetting_closewindow_onoff
					.setImageResource(R.drawable.viewsetting_onoff_on);
		} else {
			viewsetting_closewindow_onoff
					.setImageResource(R.drawable.viewsetting_onoff_off);
		}
	}

	private void findView() {
		viewsetting_finsih_textview = (TextView) findViewById(R.id.viewsetting_finsih_textview);
		viewsetting_intellgenceaddapply_relativelayout = (RelativeLayout) findViewById(R.id.viewsetting_intellgenceaddapply_relativelayout);
		viewsetting_closewindow_onoff = (ImageView) findViewById(R.id.viewsetting_closewindow_onoff);
		viewsetting_intellgenceaddapply_onoff = (ImageView) findViewById(R.id.viewsetting_intellgenceaddapply_onoff);
		viewsetting_opencomputerstart_onoff = (ImageView) findViewById(R.id.viewsetting_opencomputerstart_onoff);
		viewsetting_finish = (LinearLayout) findViewById(R.id.viewsetting_finish);
		openComputerStart_framelayout = (FrameLayout) findViewById(R.id.openComputerStart_framelayout);
		viewsetting_closeviewsmall = (FrameLayout) findViewById(R.id.viewsetting_closeviewsmall);

		// All four containers send clicks to this view's own onClick, which tells them apart by
		// view id; the icon ImageViews get no listener of their own.
		viewsetting_closeviewsmall.setOnClickListener(this);
		openComputerStart_framelayout.setOnClickListener(this);
		viewsetting_finish.setOnClickListener(this);
		viewsetting_intellgenceaddapply_relativelayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each toggle reads the stored flag at click time instead of keeping a field, so the
		// stored value alone decides which way it flips.
		switch (v.getId()) {

		case R.id.openComputerStart_framelayout:
			if (SharePreferenceManager.load_onenComputerStart(context)) {
				SharePreferenceManager.save_onenComputerStart(context, false);
				viewsetting_opencomputerstart_onoff
						.setImageResource(R.drawable.viewsetting_onoff_on);
			} else {
				SharePreferenceManager.save_onenComputerStart(context, true);
				viewsetting_opencomputerstart_onoff
						.setImageResource(R.drawable.viewsetting_onoff_off);
			}
			break;
		case R.id.viewsetting_intellgenceaddapply_relativelayout:
			if (SharePreferenceManager.Load_isautoaddapply(context)) {
				SharePreferenceManager.Save_isautoaddapply(context, false);
				viewsetting_intellgenceaddapply_onoff
						.setImageResource(R.drawable.viewsetting_onoff_off);
			} else {
				SharePreferenceManager.Save_isautoaddapply(context, true);
				viewsetting_intellgenceaddapply_onoff
						.setImageResource(R.drawable.viewsetting_onoff_on);
			}
			// Called after the save in either branch, through the static ViewApply.viewapply
			// instance, which must exist by then.
			ViewApply.viewapply.refresh();
			break;
		case R.id.viewsetting_closeviewsmall:
			if (SharePreferenceManager.load_isClostViewSmall(context)) {
				SharePreferenceManager.save_isCloseViewSmall(context, false);
				viewsetting_closewindow_onoff
						.setImageResource(R.drawable.viewsetting_onoff_off);
				context.stopService(new Intent(context,
						NotificationService.class));
			} else {
				SharePreferenceManager.save_isCloseViewSmall(context, true);
				// Turning this setting on resets ViewPosition to 0 (ViewSmall.openBigWindow sets
				// it to 1), removes the big window through MyWindowManager, shows a toast and
				// starts NotificationService; turning it off only saves, repaints and stops that
				// service.
				myApplication.ViewPosition = 0;
				MyWindowManager.removeBigWindow(context);
				Toast.makeText(context, R.string.pleaseopenthenotification, Toast.LENGTH_SHORT)
						.show();
				viewsetting_closewindow_onoff
						.setImageResource(R.drawable.viewsetting_onoff_on);
				context.startService(new Intent(context,
						NotificationService.class));
			}
			break;
		case R.id.viewsetting_finish:
			// The touch listener is attached on this click: from then on a press gives the finish
			// label the pressed color and a release restores the normal one, and returning true
			// consumes each touch event.
			viewsetting_finish.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View view, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						viewsetting_finsih_textview.setTextColor(getResources()
								.getColor(R.color.viewhome_top_text));
						break;

					case MotionEvent.ACTION_UP:
						viewsetting_finsih_textview.setTextColor(getResources()
								.getColor(R.color.viewonofftop_textcolor));
						break;
					}
					return true;
				}
			});
			myApplication.closeApp(context);
			break;
		}
	}

}
