/*
 * Builds the quick-launch grid of app shortcuts. refresh hands getData to a new background thread.
 * That thread refills appinfolist and the parallel booleanlist from saved preferences, then posts
 * message 1 to handler so the grid adapter is rebuilt on the thread that created the view. In
 * smart mode, saved apps are topped up with frequently used ones. A "+" placeholder entry may be
 * appended after the apps.
 */
package com.talrivio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.talrivio.adapter.ViewApplyGridViewAdapter;
import com.talrivio.application.MyApplication;
import com.talrivio.bean.AppInfo;
import com.talrivio.common.SharePreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import tools.quick.launcher.R;

/**
 * 快捷启动界面
 * 
 */
public class ViewApply extends LinearLayout {
	Context context;
	public List<AppInfo> appinfolist = new ArrayList<AppInfo>();
	public List<Boolean> booleanlist = new ArrayList<Boolean>();
	public static ViewApply viewapply = null; // 单例
	ViewApplyGridViewAdapter viewApplyGridViewAdapter;
	MyApplication myApplication = null;
	private GridView viewapply_gridview; // 快捷启动GridView

	public boolean startordelete = false; // 快捷启动为false,删除为true

	public ViewApply(Context context) {
		super(context);
		this.context = context;
		myApplication = MyApplication.getInstance();
		viewapply = this;
		LayoutInflater.from(context).inflate(R.layout.viewapply, this);
		viewapply_gridview = (GridView) findViewById(R.id.viewapply_gridview);
		refresh();
	}


	/**
	 * 在后台线程中刷新数据
	 */
	public void refresh() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getData();
			}
		}).start();
	}

	private void getData() {
		// Both lists are cleared together so booleanlist index i keeps matching appinfolist entry
		// i.
		appinfolist.clear();
		booleanlist.clear();

		if (SharePreferenceManager.Load_isautoaddapply(context) == true) {// 智能启动
			List<AppInfo> zhinengloadlist = SharePreferenceManager
					.load_applist(context);

			for (int i = 0; i < zhinengloadlist.size(); i++) {
				// Inserting at index 0 reverses the saved order, so the last saved app is shown
				// first.
				appinfolist.add(0, zhinengloadlist.get(i));
				booleanlist.add(false);
			}

			// With 9 or more saved apps, smart mode skips both the usage fill and the "+" entry.
			if (appinfolist.size() < 9) {

				Map<String, Integer> map = SharePreferenceManager
						.Load_mapapplist(context);
				List<Map.Entry<String, Integer>> infoIds = new ArrayList<Map.Entry<String, Integer>>(
						map.entrySet());
				// 排序,从大到小
				Collections.sort(infoIds,
						new Comparator<Map.Entry<String, Integer>>() {
							public int compare(Map.Entry<String, Integer> o1,
									Map.Entry<String, Integer> o2) {
								// Subtracting o1 from o2 orders entries by descending count, e.g.
								// counts 30, 12, 50 become 50, 30, 12.
								return (o2.getValue() - o1.getValue());
							}
						});

				List<String> stringlist = new ArrayList<String>();
				for (int i = 0; i < infoIds.size(); i++) {
					// Only apps with a count above 10 become candidates; 10 itself is excluded.
					if (infoIds.get(i).getValue() > 10) {
						String apppackname = infoIds.get(i).getKey();
						stringlist.add(apppackname);
					}
				}

				// Drops candidates whose trimmed package name is already in the list.
				for (int i = 0; i < appinfolist.size(); i++) {
					for (int k = 0; k < stringlist.size(); k++) {
						if (appinfolist.get(i).getPkgName().trim()
								.equals(stringlist.get(k).trim())) {
							stringlist.remove(k);
						}
					}
				}

				List<String> templist = new ArrayList<String>();
				// Takes at most 8 minus the current size, fewer if candidates run out: with 3 apps
				// and 2 candidates, i runs 0 to 4 and only i 0 and 1 are added.
				for (int i = 0; i < 8 - appinfolist.size(); i++) {
					if (i > stringlist.size() - 1) {
						continue;
					} else {
						templist.add(stringlist.get(i));
					}
				}

				List<AppInfo> loadlist = myApplication.haveFiveAppInfo(context,
						templist);
				for (int i = 0; i < loadlist.size(); i++) {
					appinfolist.add(loadlist.get(i));
					booleanlist.add(false);
				}

				extrasaddObject(); // 添加一个末尾
			}

		} else {// 自定义
			List<AppInfo> loadlist = SharePreferenceManager
					.load_applist(context);
			for (int i = 0; i < loadlist.size(); i++) {
				appinfolist.add(0, loadlist.get(i));
				booleanlist.add(false);
			}

			extrasaddObject(); // 添加一个末尾
		}

		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * 添加一个加号末尾按钮
	 */
	private void extrasaddObject() {
		// With exactly 8 entries no "+" is added; e.g. 3 saved apps plus 5 filled ones make 8.
		if (appinfolist.size() != 8) {
			appinfolist.add(createAppInfoObject());
			booleanlist.add(false);
		}
	}

	/**
	 * 创建加号按钮对象
	 */
	private AppInfo createAppInfoObject() {
		AppInfo appInfo = new AppInfo();
		appInfo.setAppLabel("");
		appInfo.setAppIcon(getResources().getDrawable(
				R.drawable.viewapply_add));
		// The package name "extras" marks this entry as the add button rather than a real app.
		appInfo.setPkgName("extras");
		return appInfo;
	}

	/**
	 * Field initializers run before the constructor body calls refresh, so this handler exists and
	 * is bound to the constructing thread's looper before the background message arrives.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A new adapter is built over the same two list objects each time.
				viewApplyGridViewAdapter = new ViewApplyGridViewAdapter(
						context, appinfolist, booleanlist);
				viewapply_gridview.setAdapter(viewApplyGridViewAdapter);
				break;

			default:
				break;
			}
		}
	};
}
