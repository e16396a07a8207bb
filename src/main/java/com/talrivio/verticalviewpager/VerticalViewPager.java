package com.talrivio.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager whose pages are stacked and swiped vertically. It is a ViewPager that turns vertical
 * touches into horizontal ones and draws each page below the one before it.
 */
public class VerticalViewPager extends ViewPager {

	/**
	 * Told when the vertical page changes.
	 */
	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The over-scroll glow is turned off.
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Cancels the horizontal slide and moves the page by its height instead.
				page.setTranslationX(page.getWidth() * -position);
				// A position of -1 is the page above and 1 the page below. At 0.5 the page sits
				// half its height lower.
				page.setTranslationY(page.getHeight() * position);
			}
		});
	}

	/**
	 * Swaps the touch's x and y, scaled to the view's size.
	 */
	private MotionEvent swapXY(MotionEvent event) {
		float width = getWidth();
		float height = getHeight();
		// On a 400x800 view, (100, 400) becomes (200, 200). Swapping again gives (100, 400) back.
		event.setLocation(event.getY() / height * width, event.getX() / width * height);
		return event;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
		// The event is swapped back so that, if it is not intercepted, children get it at its real
		// place.
		swapXY(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event is not swapped back, because the pager handles it itself.
		return super.onTouchEvent(swapXY(event));
	}
}
