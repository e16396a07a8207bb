/*
 * Builds the middle page of the main panel as a vertical pager with a top and a bottom page, and
 * couples it to the outer horizontal pager in ViewHome. It reads ViewHome.viewhome during
 * construction, so it must be built after ViewHome has set that field and found its pager.
 */
package com.talrivio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivio.verticalviewpager.MyPagerAdapter;
import com.talrivio.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import tools.quick.launcher.R;

/**
 * ViewHome-界面-onoff
 * 
 */
public class ViewOnOff extends LinearLayout {
	public static ViewOnOff viewonoff = null; // 单例

	public VerticalViewPager verticalViewPager;

	Context context;

	public ViewOnOff(Context context) {
		super(context);

		this.context = context;

		viewonoff = this;

		// 根布局
		LayoutInflater.from(context).inflate(R.layout.viewonoff, this);

		verticalViewPager = (VerticalViewPager) findViewById(R.id.vertical_viewpager);
		List<View> viewlist = new ArrayList<View>(2);
		View viewtop = new ViewOnOff_top(context);
		View viewbottom = new ViewOnOff_bottom(context);

		viewlist.add(viewtop);
		viewlist.add(viewbottom);

		verticalViewPager.setAdapter(new MyPagerAdapter(viewlist));
		verticalViewPager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// 下页时禁止外层横向滑动
				if (arg0 == 1) {
					ViewHome.viewhome.viewhome_viewpager.setScanScroll(false);
				}
				// Returning to page 0 re-enables outer scrolling, which also lets ViewHome save
				// page selections again.
				if (arg0 == 0) {
					ViewHome.viewhome.viewhome_viewpager.setScanScroll(true);
				}
			}
		});
		// Outer scrolling starts enabled to match the initial top page.
		ViewHome.viewhome.viewhome_viewpager.setScanScroll(true);
	}

}
