/*
 * Touch listener that forwards each event to the container's scroll listener as a top-view touch,
 * then allows pulling up only while the view is scrolled to its bottom and view index 0 shows.
 */
package com.galbenor.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollBottomTouchListener implements View.OnTouchListener {
	private final ScrollViewContainer container;
	
	ScrollBottomTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.container.scrollListener.onTopViewTouch(v, event);
		ScrollView scrollView = (ScrollView) v;
		// Bottom means scrollY equals child height minus viewport height, e.g. 1500 − 800 = 700;
		// returning false leaves the scrolling to the ScrollView.
		if (scrollView.getScrollY() == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) && this.container.currentViewIndex == 0) {
			this.container.canPullUp = true;
		} else {
			this.container.canPullUp = false;
		}
		return false;
	}
}
