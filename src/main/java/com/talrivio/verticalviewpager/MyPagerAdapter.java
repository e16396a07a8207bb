package com.talrivio.verticalviewpager;

import android.view.View;

import com.talrivio.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * The pages of a VerticalViewPager: the same adapter as the horizontal pager's.
 */
public class MyPagerAdapter extends ViewPagerAdapter {

	public MyPagerAdapter(List<View> viewlist) {
		// This class adds nothing of its own, so changes to ViewPagerAdapter reach both pagers.
		super(viewlist);
	}
}
