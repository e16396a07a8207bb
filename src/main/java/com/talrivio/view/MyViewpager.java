package com.talrivio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal pager whose swipes can be turned off (setScanScroll(false)), so that the volume
 * sliders on an inner page can be dragged; setCurrentItem still pages it.
 */
public class MyViewpager extends ViewPager {
	private boolean scanScroll = true;

	public MyViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}

	public boolean getScanScroll() {
		return scanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When swiping is off, children keep every touch. setCurrentItem still works.
		return scanScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the pager never drags.
		return scanScroll && super.onTouchEvent(event);
	}
}
