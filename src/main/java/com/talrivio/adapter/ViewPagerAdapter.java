/*
 * Serves a list of ready-built views as pager pages, attaching each to the container when the
 * pager asks and detaching it when the pager drops it; the list is kept by reference, not copied.
 */
package com.talrivio.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the given views as the pages of a pager, in list order.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<View> viewlist;

	public ViewPagerAdapter(List<View> viewlist) {
		this.viewlist = viewlist;
	}

	@Override
	public int getCount() {
		return viewlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewlist.get(position));
		// The view itself is the page key, so isViewFromObject can compare by identity and
		// destroyItem can cast the key back to a View.
		return viewlist.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
