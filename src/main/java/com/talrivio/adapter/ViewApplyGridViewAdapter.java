/*
 * Grid adapter for the quick-launch icons, where a row whose package name is "extras" is the add
 * tile that opens ActivityAddApply. In normal mode a tap launches the app. A long press vibrates,
 * sets every flag to show the remove badge, swaps ViewHome's bottom bars and turns on ViewApply's
 * delete mode; after that, a tap removes its row from the shared lists. The static
 * ViewHome.viewhome and ViewApply.viewapply must be set before these listeners run.
 */
package com.talrivio.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talrivio.activity.ActivityAddApply;
import com.talrivio.application.MyApplication;
import com.talrivio.bean.AppInfo;
import com.talrivio.common.AnimateFirstDisplayListener;
import com.talrivio.common.SharePreferenceManager;
import com.talrivio.manager.MyWindowManager;
import com.talrivio.view.ViewApply;
import com.talrivio.view.ViewHome;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import tools.quick.launcher.R;

public class ViewApplyGridViewAdapter extends BaseAdapter 
{	
	// ImageLoader options配置
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	MyApplication myApplication = MyApplication.getInstance();
	private LayoutInflater mInflater;
	List<AppInfo> appinfolist;
	Context context;
	List<Boolean> booleanlist;
	public ViewApplyGridViewAdapter(Context context, List<AppInfo> appinfolist,List<Boolean> booleanlist) 
	{
		this.appinfolist = appinfolist;
		this.booleanlist = booleanlist;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(false).displayer(new RoundedBitmapDisplayer(50))
				.build();
	}

	@Override
	public int getCount() 
	{
		return appinfolist.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_viewapply_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.viewapply_gridview_reduce = (ImageView) view.findViewById(R.id.viewapply_gridview_reduce);
			viewHolder.viewapply_gridview_appicon = (ImageView) view.findViewById(R.id.viewapply_gridview_appicon);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final AppInfo appInfo = appinfolist.get(position);
		final boolean isreduce = booleanlist.get(position);
		viewHolder.viewapply_gridview_appicon.setImageDrawable(appInfo.getAppIcon());
		if (isreduce) 
		{
			viewHolder.viewapply_gridview_reduce.setVisibility(View.VISIBLE);
		} else 
		{
			viewHolder.viewapply_gridview_reduce.setVisibility(View.GONE);
		}
		// The add tile never shows the remove badge, even after a long press sets its flag.
		if (appInfo.getPkgName().equals("extras"))
		{
			viewHolder.viewapply_gridview_reduce.setVisibility(View.GONE);
		}
		/**
		 * "+" 按钮单独设置
		 */
	
		viewHolder.viewapply_gridview_appicon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (appInfo.getPkgName().equals("extras"))
				{
					// Marks the small window as closed while ActivityAddApply is open; that
					// activity's onDestroy writes it back to false.
					SharePreferenceManager.save_isCloseViewSmall(context, true);
					myApplication.ViewPosition = 0 ;
					// After 200 ms both floating windows are removed and the picker is started;
					// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() 
						{
							MyWindowManager.removeBigWindow(context);
							MyWindowManager.removeSmallWindow(context);
							Intent i = new Intent(context, ActivityAddApply.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}
					}, 200);
					return;
				}
				if (ViewApply.viewapply.startordelete) 
				{
					boolean isExistsADD = false;
					// Removes by the position captured at bind, then redraws so every cell binds
					// to its new position. Example: [A, B] without an add tile becomes [A], and
					// the tile is appended to give [A, add]; if the tile is already there it is
					// not added twice.
					appinfolist.remove(position);
					booleanlist.remove(position);
					for (int i = 0; i < appinfolist.size(); i++) 
					{
						AppInfo appInfo = appinfolist.get(i);
						if (appInfo.getPkgName().equals("extras")) {
							isExistsADD = true;
						}
					}
					if (!isExistsADD) {
						appinfolist.add(createAppInfoObject());
						booleanlist.add(false);
					}
					notifyDataSetChanged();
					return;
				}
				
				PackageManager pm = context.getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage(appinfolist
						.get(position).getPkgName());
				// A null launch intent means the package has no launchable activity or is not
				// installed; the tap is logged and does nothing else.
				if (intent == null) {
					System.out.println("APP not found!");
					return;
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// ViewPosition 0 is also set when opening the picker; ActivityAddApply and
				// ActivityMain set it back to 1.
				myApplication.ViewPosition = 0 ;
			}
		});
	
		viewHolder.viewapply_gridview_appicon.setOnLongClickListener(new View.OnLongClickListener() 
		{

			@Override
			public boolean onLongClick(View v) 
			{
				// Vibrates for 100 ms and cancels after 100 ms through the adapter's handler.
				final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(100);
				handler.postDelayed(new Runnable() 
				{
					@Override
					public void run() {
						vibrator.cancel();
					}
				}, 100);
				
				
				// Flags all rows, so after the redraw every cell except the add tile shows the
				// remove badge.
				for (int i = 0; i < booleanlist.size(); i++) 
				{
					booleanlist.set(i, true);
				}
				notifyDataSetChanged();
				ViewHome.viewhome.view_home_addapply_bottom.setVisibility(View.VISIBLE);
 				ViewHome.viewhome.view_home_bottom.setVisibility(View.GONE);
				ViewApply.viewapply.startordelete = true;
				return false;
			}
		});
		return view;
	}

	class ViewHolder
	{
		public ImageView viewapply_gridview_reduce;
		public ImageView viewapply_gridview_appicon;
	}
	/**
	 * Created on the thread that builds the adapter and used only for delayed posts.
	 */
	Handler handler = new Handler() {};
	/**
	 * Builds the add tile: an empty label, the add drawable and the "extras" package name that the
	 * checks above rely on.
	 */
	private AppInfo createAppInfoObject() 
	{
		AppInfo appInfo = new AppInfo();
		appInfo.setAppLabel("");
		appInfo.setAppIcon(context.getResources().getDrawable(R.drawable.viewapply_add));
		appInfo.setPkgName("extras");
		return appInfo;
	}
}
