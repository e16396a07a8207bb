/*
 * Builds the main panel: a date and time header, a three-page ViewPager and a bottom bar of
 * shortcuts. The constructor publishes the instance in the static viewhome field first. findView
 * then wires click targets and creates the ViewApply, ViewOnOff and ViewSetting pages. ViewOnOff
 * reads viewhome.viewhome_viewpager while it is built, so both that assignment and the pager
 * lookup must come before it. The selected page is saved to preferences and mirrored in the tab
 * indicators by setAnimtionPosition. Most actions that leave the panel reset
 * myApplication.ViewPosition to 0. A receiver registered here turns a Home key press into a launch
 * of the home screen.
 */
package com.talrivio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrivio.activity.ActivityMain;
import com.talrivio.activity.OpenLightActivity;
import com.talrivio.activity.TransparentActivity;
import com.talrivio.adapter.ViewPagerAdapter;
import com.talrivio.application.MyApplication;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.common.TimeManage;
import com.talrivio.manager.MyWindowManager;
import com.mobcells.CellsView;
import com.mobcells.UpdateViewsListeners;

import java.util.ArrayList;
import java.util.List;

import tools.quick.launcher.R;

/**
 * 页面切换界面
 * 
 */
public class ViewHome extends LinearLayout implements View.OnClickListener {

	private Context context;
	public MyViewpager viewhome_viewpager; // ViewPager
	private FrameLayout view_home_layout;
	private FrameLayout viewhome_timeframelayout; // 时间
	private RadioButton viewhome_setting, viewhome_onoff, viewhome_apply; // 设置，显示，应用

	public FrameLayout view_home_addapply_bottom, view_home_bottom; // 添加快捷按钮,取消，确定，底部栏

	public static ViewHome viewhome = null; // 单例

	private TextView viewhome_top_data, viewhome_top_week, viewhome_top_time;

	private TextView viewhome_radiogroup_animation1,
			viewhome_radiogroup_animation2, viewhome_radiogroup_animation3;

	private LinearLayout viewhome_bottom_home, viewhome_bottom_camera,
			viewhome_bottom_falshlight, viewhome_bottom_applymanager ;
	private LinearLayout view_home_cently;
	private TextView mGiftCount;
	
	public static int viewWidth, viewHeight;

	MyApplication myApplication = null;

	public ViewHome(final Context context) {
		super(context);
		myApplication = MyApplication.getInstance();
		viewhome = this;
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.view_home, this);

		View mRootView = findViewById(R.id.view_home_layout);
		// These are the sizes declared in the layout parameters, so they may be the MATCH_PARENT
		// or WRAP_CONTENT constants rather than measured pixels; being static, each new panel
		// overwrites them.
		viewWidth = mRootView.getLayoutParams().width;
		viewHeight = mRootView.getLayoutParams().height;

		// findView must run first because viewAnimation and getData use the views it looks up.
		findView();
		viewAnimation();
		getData();
		// 监听快捷键
		keycodeBroadcastReceiver = new BroadcastReceiver() {
			final String SYSTEM_DIALOG_REASON_KEY = "reason";
			final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

			@Override
			public void onReceive(Context context, Intent intent) {

				// The system sends ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" when Home is
				// pressed; a null or different reason is ignored.
				if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
					
					String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
					if (reason != null) {
						if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {

							Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
							mHomeIntent.addCategory(Intent.CATEGORY_HOME);
							mHomeIntent
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							// FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context need
							// not be an activity.
							context.startActivity(mHomeIntent);
							myApplication.ViewPosition = 0;
						}
					}

				}
			}
		};
		IntentFilter homeFilter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Registered against the passed context; unregistered when the panel leaves its window,
		// however it is closed.
		context.registerReceiver(keycodeBroadcastReceiver, homeFilter);

		// Tapping the root opens TransparentActivity through ActivityMain.activityMain, which must
		// be non-null, then removes the big window.
		mRootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(ActivityMain.activityMain,TransparentActivity.class);
				ActivityMain.activityMain.startActivity(intent);
				MyWindowManager.removeBigWindow(context);
				myApplication.ViewPosition = 0;
				
			}
		});

	}

	private void viewAnimation() {
		Animation animation_Above_Enter = AnimationUtils.loadAnimation(context,
				R.anim.quickaction_above_enter);
		Animation animation_below_Enter = AnimationUtils.loadAnimation(context,
				R.anim.quickaction_below_enter);

		Animation bigframelayoutAnimation = AnimationUtils.loadAnimation(
				context, R.anim.viewhome_animation);

		animation_Above_Enter.setDuration(200);
		animation_below_Enter.setDuration(200);
		bigframelayoutAnimation.setDuration(400);
		// The root pane gets the 400 ms animation, which plays when the view is next drawn.
		view_home_layout.setAnimation(bigframelayoutAnimation);

	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// 获取时间
		viewhome_top_data.setText(TimeManage.getDateDate());
		// This class sets the header text only here, once per panel, from TimeManage.
		viewhome_top_week.setText(TimeManage.getDateWeek());
		viewhome_top_time.setText(TimeManage.getDateTime());
	}

	private void findView() {

		view_home_layout = (FrameLayout) findViewById(R.id.view_home_layout);

		viewhome_timeframelayout = (FrameLayout) findViewById(R.id.viewhome_timeframelayout);

		viewhome_radiogroup_animation1 = (TextView) findViewById(R.id.viewhome_radiogroup_animation1);
		viewhome_radiogroup_animation2 = (TextView) findViewById(R.id.viewhome_radiogroup_animation2);
		viewhome_radiogroup_animation3 = (TextView) findViewById(R.id.viewhome_radiogroup_animation3);

		viewhome_setting = (RadioButton) findViewById(R.id.viewhome_setting);
		viewhome_onoff = (RadioButton) findViewById(R.id.viewhome_onoff);
		viewhome_apply = (RadioButton) findViewById(R.id.viewhome_apply);

		viewhome_bottom_home = (LinearLayout) findViewById(R.id.viewhome_bottom_home);
		viewhome_bottom_camera = (LinearLayout) findViewById(R.id.viewhome_bottom_camera);
		viewhome_bottom_falshlight = (LinearLayout) findViewById(R.id.viewhome_bottom_falshlight);
		viewhome_bottom_applymanager = (LinearLayout) findViewById(R.id.viewhome_bottom_applymanager);

		view_home_addapply_bottom = (FrameLayout) findViewById(R.id.view_home_addapply_bottom);

		viewhome_viewpager = (MyViewpager) findViewById(R.id.viewhome_viewpager);
		
		view_home_bottom= (FrameLayout) findViewById(R.id.view_home_bottom);

		viewhome_top_data = (TextView) findViewById(R.id.viewhome_top_data);
		viewhome_top_week = (TextView) findViewById(R.id.viewhome_top_week);
		viewhome_top_time = (TextView) findViewById(R.id.viewhome_top_time);

		view_home_cently = (LinearLayout)findViewById(R.id.view_home_cently);
		mGiftCount=(TextView) findViewById(R.id.gift_count);
		
		view_home_cently.setOnClickListener(this);
		viewhome_timeframelayout.setOnClickListener(this);

		viewhome_bottom_applymanager.setOnClickListener(this);
		viewhome_bottom_falshlight.setOnClickListener(this);
		
		FrameLayout giftArea = (FrameLayout) findViewById(R.id.gift_area);
		giftArea.setOnClickListener(this);

		viewhome_bottom_camera.setOnClickListener(this);
		viewhome_bottom_home.setOnClickListener(this);

		viewhome_setting.setOnClickListener(this);
		viewhome_onoff.setOnClickListener(this);
		viewhome_apply.setOnClickListener(this);

		view_home_addapply_bottom.setOnClickListener(this);

		// Page order fixes the indices used elsewhere: 0 is ViewApply, 1 is ViewOnOff, 2 is
		// ViewSetting.
		List<View> viewlist = new ArrayList<View>();
		ViewApply viewapply = new ViewApply(context);
		ViewOnOff viewonoff = new ViewOnOff(context);
		ViewSetting viewsetting = new ViewSetting(context);
		viewlist.add(viewapply);
		viewlist.add(viewonoff);
		viewlist.add(viewsetting);
		ViewPagerAdapter viewAdapter = new ViewPagerAdapter(viewlist);
		viewhome_viewpager.setAdapter(viewAdapter);
		// The saved position goes to both the pager and the indicators so they agree at start.
		viewhome_viewpager.setCurrentItem(SharePreferenceManager
				.Load_viewhomeposition(context));
		setAnimtionPosition(SharePreferenceManager
				.Load_viewhomeposition(context));

		
		// Requires ActivityMain.activityMain and its cellsView to exist before the panel is built.
		// The callback shows a positive count on the gift badge and hides it otherwise, e.g. 3
		// shows "3" and 0 hides it.
		ActivityMain.activityMain.cellsView.setUpdateViewsListeners("MobCells",
				new UpdateViewsListeners() {
					@Override
					public void updateViews(boolean isFirstUpdate,
							int notificationCount) {

						if (mGiftCount != null) {
							if (notificationCount > 0) {
								mGiftCount.setText(notificationCount + "");
								mGiftCount.setVisibility(View.VISIBLE);
							} else {
								mGiftCount.setVisibility(View.GONE);
							}
						}

					}
				});
		
		viewhome_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// A selection is saved and shown only while the pager's scan scroll is enabled;
				// ViewOnOff turns it off on its lower page.
				if (viewhome_viewpager.getScanScroll() == true) {
					SharePreferenceManager.Save_viewhomeposition(context, arg0);
					setAnimtionPosition(arg0);
				}
			}

		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.viewhome_timeframelayout:
			Intent intentset = new Intent(
					android.provider.Settings.ACTION_DATE_SETTINGS);
			intentset.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentset);
			myApplication.ViewPosition = 0;
			break;

		case R.id.viewhome_apply:
			// Scan scroll is enabled before switching so onPageSelected saves the new position;
			// the same holds for the two tabs below.
			viewhome.viewhome_viewpager.setScanScroll(true);
			viewhome_viewpager.setCurrentItem(0);
			break;

		case R.id.viewhome_onoff:
			viewhome.viewhome_viewpager.setScanScroll(true);
			viewhome_viewpager.setCurrentItem(1);
			break;

		case R.id.viewhome_setting:
			viewhome.viewhome_viewpager.setScanScroll(true);
			viewhome_viewpager.setCurrentItem(3);
			break;

		case R.id.viewhome_bottom_camera:
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			myApplication.ViewPosition = 0;
			break;
			
		case R.id.viewhome_bottom_falshlight:
			Intent lightintent = new Intent(context,
					OpenLightActivity.class);
			lightintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lightintent);
			myApplication.ViewPosition = 0;
			// Besides starting OpenLightActivity, this stores the close flag and removes the big
			// window.
			SharePreferenceManager.save_isCloseViewSmall(context, true);
			MyWindowManager.removeBigWindow(context);
			break;
		case R.id.viewhome_bottom_applymanager: {
			Intent i = new Intent(
					android.provider.Settings.ACTION_APPLICATION_SETTINGS);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			myApplication.ViewPosition = 0;
			break;
		}

		case R.id.gift_area:
			// The gift area hands the click to CellsView using ActivityMain.activityMain.
			CellsView.onClick(ActivityMain.activityMain);
			myApplication.ViewPosition = 0;
			break;
		case R.id.viewhome_bottom_home:
			Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
			mHomeIntent.addCategory(Intent.CATEGORY_HOME);
			mHomeIntent
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(mHomeIntent);
			myApplication.ViewPosition = 0;
			break;

		case R.id.view_home_addapply_bottom:// 取消，确认
			// 保存配置
			SharePreferenceManager.save_applist(context, ViewApply.viewapply.appinfolist);
			ViewApply.viewapply.booleanlist.clear();
			for (int i = 0; i < ViewApply.viewapply.appinfolist.size(); i++) {
				ViewApply.viewapply.booleanlist.add(false);
			}
			ViewApply.viewapply.viewApplyGridViewAdapter.notifyDataSetChanged();
			view_home_addapply_bottom.setVisibility(View.GONE);
			view_home_bottom.setVisibility(View.VISIBLE);

			ViewApply.viewapply.startordelete = false;

		default:
			break;
		}
	}

	private BroadcastReceiver keycodeBroadcastReceiver;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the field stops a second detach from unregistering again, which would throw
		// IllegalArgumentException.
		if (keycodeBroadcastReceiver != null) {
			context.unregisterReceiver(keycodeBroadcastReceiver);
			keycodeBroadcastReceiver = null;
		}
	}

	public void setAnimtionPosition(int position) {
		// Positions 0 and 1 show the bottom bar and 2 hides it; each shows only its own indicator,
		// and any other value changes nothing.
		switch (position) {
		case 0:
			view_home_bottom.setVisibility(View.VISIBLE);
			viewhome_radiogroup_animation1.setVisibility(View.VISIBLE);
			viewhome_radiogroup_animation2.setVisibility(View.INVISIBLE);
			viewhome_radiogroup_animation3.setVisibility(View.INVISIBLE);
			break;

		case 1:
			view_home_bottom.setVisibility(View.VISIBLE);
			viewhome_radiogroup_animation1.setVisibility(View.INVISIBLE);
			viewhome_radiogroup_animation2.setVisibility(View.VISIBLE);
			viewhome_radiogroup_animation3.setVisibility(View.INVISIBLE);
			break;

		case 2:
			view_home_bottom.setVisibility(View.GONE);
			viewhome_radiogroup_animation1.setVisibility(View.INVISIBLE);
			viewhome_radiogroup_animation2.setVisibility(View.INVISIBLE);
			viewhome_radiogroup_animation3.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	// 按键监听
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back resets ViewPosition on both its down and up events, and normal dispatch still
		// continues.
		switch (event.getKeyCode()) {
		// 按返回键时
		case KeyEvent.KEYCODE_BACK:
			myApplication.ViewPosition = 0;
			break;
		default:
			break;
		}
		return super.dispatchKeyEvent(event);
	}

}
