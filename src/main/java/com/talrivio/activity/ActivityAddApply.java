/*
 * Lets the user choose which installed apps go into the saved quick-launch list. onCreate removes
 * both floating windows and starts a worker thread that runs getData. getData fills appinfolist
 * and a same-length booleanlist that marks apps already saved, then posts message 1 so the handler
 * builds the adapter on the UI thread. The adapter holds these same two list objects and flips
 * booleanlist on taps, so the confirm button reads the user's picks straight from it. Confirm
 * saves at most eight picked apps and finishes; onDestroy clears the close flag and sets
 * ViewPosition back to 1.
 */
package com.talrivio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivio.adapter.ViewAddApplyGridViewAdapter;
import com.talrivio.application.MyApplication;
import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.common.TimeManage;
import com.talrivio.manager.MyWindowManager;

import java.util.ArrayList;
import java.util.List;

import tools.quick.launcher.R;

public class ActivityAddApply extends Activity implements OnClickListener {
	/** 存放应用的GridView */
	private GridView viewaddappy_gridview;
	/** ViewAddApplyGridViewAdapter 存放一些与vieweaddappy_gridview对应的属性 */
	private ViewAddApplyGridViewAdapter viewAddApplyGridViewAdapter;
	/** ActivityAddApply中的确定Button */
	private Button viewaddapply_sure ;
	/** ActivityAddApply中的取消Button */
	private Button viewaddapply_cancal;
	private MyApplication myApplication = MyApplication.getInstance();
	/** 存放应用的链表 */
	private List<AppInfo> appinfolist = new ArrayList<AppInfo>();
	/** 对应上面应用链表的boolean链表，表示此App是否反选。 */
	private List<Boolean> booleanlist = new ArrayList<Boolean>();
	/** centralLayout居中背景 */
	private LinearLayout activity_addapply_centlylayout;
	/** layout全局背景 */
	private FrameLayout activity_addapply_layout;
	/** 上方的时间 */
	private TextView viewhome_top_time;
	/** 上方的周几 */
	private TextView viewhome_top_week;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addapply);
		findView();
		setlayoutAnimation();
		// Both floating windows are taken down while this screen is open; onDestroy then saves
		// isCloseViewSmall as false.
		MyWindowManager.removeBigWindow(this);
		MyWindowManager.removeSmallWindow(this);
		// The app query runs off the UI thread, and the two lists are not shown until message 1
		// arrives.
		new Thread(new Runnable() {

			@Override
			public void run() {
				getData();
			}
		}).start();
	}

	private void setlayoutAnimation() {
		Animation animation = AnimationUtils
				.loadAnimation(this, R.anim.addapplylayout_animation);
		animation.setDuration(500);
		activity_addapply_layout.setAnimation(animation);
	}

	/**
	 * @Description 创建一个从0到选中多少个应用个数的链表，用来更新booleanlist
	 *              如果此Application在上次已经被选中，UI界面的ViewAddApplyGridViewAdapter会一开始就显现为被选中的状态
	 */
	private void getData() {
		appinfolist.clear();
		appinfolist.addAll(myApplication.queryFilterAppInfo(this));
		
		List<AppInfo> loadlist = SharePreferenceManager.load_applist(this);
		List<Integer> intlist = new ArrayList<Integer>();
		List<String> packagelist = new ArrayList<String>();
		List<String> appinfostringlist = new ArrayList<String>();
		for (int i = 0; i < appinfolist.size(); i++) {
			appinfostringlist.add(appinfolist.get(i).getPkgName().trim());
		}
		for (int i = 0; i < loadlist.size(); i++) {
			packagelist.add(loadlist.get(i).getPkgName().trim());
		}
		// Maps each saved package to its grid index, or -1 when it is no longer in the query
		// result. Example: grid packages [a, b, c] and saved [c, x] give intlist [2, -1].
		for (int i = 0; i < packagelist.size(); i++) {
			intlist.add(appinfostringlist.indexOf(packagelist.get(i)));
		}
		// booleanlist is rebuilt with exactly one false per grid entry so the adapter can index it
		// by the same position.
		booleanlist.clear();
		for (int i = 0; i < appinfolist.size(); i++) {
			booleanlist.add(false);
		}
		// Continuing the example, index 2 is set true and -1 is skipped, giving [false, false,
		// true]; a saved app that is no longer listed is simply dropped.
		for (int i = 0; i < intlist.size(); i++) {
			if (intlist.get(i) != -1) {
				booleanlist.set(intlist.get(i), true);
			}
		}
		// The handler was created with the activity on the main thread, so sending to it moves
		// adapter creation onto that thread.
		Message msg = Message.obtain();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) 
		{
			
			switch (msg.what) 
			{
			case 1:
				viewAddApplyGridViewAdapter = new ViewAddApplyGridViewAdapter(
						ActivityAddApply.this, appinfolist, booleanlist);
				viewaddappy_gridview.setAdapter(viewAddApplyGridViewAdapter);
				break;
			}
		};
	};

	private void findView() 
	{
		viewaddappy_gridview = (GridView) findViewById(R.id.viewaddappy_gridview);
		viewaddapply_sure = (Button)  findViewById(R.id.viewaddapply_sure);
		viewaddapply_cancal = (Button)  findViewById(R.id.viewaddapply_cancal);
		activity_addapply_centlylayout = (LinearLayout)findViewById(R.id.activity_addapply_centlylayout);
		activity_addapply_layout = (FrameLayout)findViewById(R.id.activity_addapply_layout);
		viewhome_top_week = (TextView)findViewById(R.id.viewhome_top_week);
		viewhome_top_time = (TextView)findViewById(R.id.viewhome_top_time);
		viewhome_top_week.setText(TimeManage.getDateWeek() + "");
		viewhome_top_time.setText(TimeManage.getDateTime() + "");
		// The full-screen background closes the page on tap; the central panel has its own
		// listener with no matching case, so taps inside it are absorbed instead of reaching the
		// background.
		activity_addapply_layout.setOnClickListener(this);
		activity_addapply_centlylayout.setOnClickListener(this);
		viewaddapply_sure.setOnClickListener(this);
		viewaddapply_cancal.setOnClickListener(this);
	}
	/**
	 * 退出当前页面返回主窗口所做的一些操作
	 * 确保SharePreference中的isCloseViewSmall是false
	 * 更新 ViewPosition
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		SharePreferenceManager.save_isCloseViewSmall(ActivityAddApply.this, false);
		myApplication.ViewPosition = 1;
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.activity_addapply_layout:
			finish();
			break;
		case R.id.viewaddapply_sure:
			// Until message 1 has attached the adapter the lists are still being filled off the
			// UI thread, so the tap is ignored and the saved apps stay as they were.
			if (viewAddApplyGridViewAdapter == null) {
				break;
			}
			// Collects the grid positions whose flag is true, in grid order.
			List<Integer> intlist = new ArrayList<Integer>();
			for (int i = 0; i < booleanlist.size(); i++) {
				if (booleanlist.get(i)) {
					intlist.add(i);
				}
			}
			// With nine picks the toast shows the message followed by 9, nothing is saved and the
			// page stays open.
			if (intlist.size() > 8)
			{
				Toast.makeText(ActivityAddApply.this, getString(R.string.faststarttasknotmorethaneight)+  intlist.size(), Toast.LENGTH_SHORT).show();
			}else
			{
				// The saved list follows grid order, not the order of the earlier saved list.
				List<AppInfo> appinfolist2 = new ArrayList<AppInfo>();
				for (int i = 0; i < intlist.size(); i++) 
				{
					appinfolist2.add(appinfolist.get(intlist.get(i)));
				}
				SharePreferenceManager.save_applist(ActivityAddApply.this, appinfolist2);
				finish();
			}
			break;
		case R.id.viewaddapply_cancal:
			finish();
			break;
		}
	}

}
