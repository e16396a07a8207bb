/*
 * Grid adapter that draws each app's label and icon with a selection mark taken from a flag list.
 * It keeps the caller's two lists, so tapping an icon flips the flag in the list the caller later
 * reads. notifyDataSetChanged then redraws every visible cell from those flags rather than from
 * view state.
 */
package com.talrivio.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivio.bean.AppInfo;
import com.talrivio.common.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import tools.quick.launcher.R;

public class ViewAddApplyGridViewAdapter extends BaseAdapter {

	// ImageLoader options配置
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	// ViewAddapplyGridview 数据源
	List<AppInfo> appinfolist;
	Context context;
	List<Boolean> booleanlist;
	private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局

	/**
	 * The lists are kept by reference and must stay the same length, since getView reads both at
	 * one position.
	 */
	public ViewAddApplyGridViewAdapter(Context context, List<AppInfo> applist,List<Boolean> booleanlist) {
		this.appinfolist = applist;
		this.booleanlist = booleanlist;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		
		  options = new DisplayImageOptions.Builder()
		 .showStubImage(R.drawable.ic_launcher)
		  .showImageForEmptyUri(R.drawable.ic_launcher) .
		  showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		  .cacheOnDisc(false) .displayer(new
		  RoundedBitmapDisplayer(50)).build();
	}

	@Override
	public int getCount() {
		return appinfolist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AppInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		// Recycled cells reuse their holder from the tag; only new cells inflate the layout and
		// look up their views.
		if (view == null) 
		{
			view = mInflater.inflate(R.layout.item_viewaddapply_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.viewaddapply_gridview_textview = (TextView) view.findViewById(R.id.viewaddapply_gridview_textview);
			viewHolder.viewaddapply_gridview_select = (ImageView) view.findViewById(R.id.viewaddapply_gridview_select);
			viewHolder.viewaddapply_gridview_appicon = (ImageView) view.findViewById(R.id.viewaddapply_gridview_appicon);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final AppInfo appInfo = appinfolist.get(position);
		viewHolder.viewaddapply_gridview_textview.setText(appInfo.getAppLabel()+ "");
		// The mark is set in both branches because a recycled cell may still show the previous
		// row's state.
		if (booleanlist.get(position)) 
		{
			viewHolder.viewaddapply_gridview_select.setVisibility(View.VISIBLE);
		}else
		{
			viewHolder.viewaddapply_gridview_select.setVisibility(View.GONE);
		}
		
		// A new listener is attached on each bind so it captures this row's position, not the one
		// the recycled cell had before.
		viewHolder.viewaddapply_gridview_appicon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				// Example: a false flag becomes true, and the redraw makes the mark visible on
				// this cell.
				booleanlist.set(position, !booleanlist.get(position));
				notifyDataSetChanged();
			}

		});
		// The icon is loaded from PackageManager only when AppInfo has none; otherwise the stored
		// icon is shown, so a reused view never keeps its previous image.
		if (appInfo.getAppIcon() == null)
		{
			PackageManager pm = context.getPackageManager();
			try
			{
				Drawable	drawable =pm.getApplicationIcon(appInfo.getPkgName());
			viewHolder.viewaddapply_gridview_appicon.setImageDrawable(drawable);
			} 
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		} else {
			viewHolder.viewaddapply_gridview_appicon.setImageDrawable(appInfo.getAppIcon());
		}
		return view;
	}

	class ViewHolder {
		public TextView viewaddapply_gridview_textview;
		public ImageView viewaddapply_gridview_select;
		public ImageView viewaddapply_gridview_appicon;
	}

}
