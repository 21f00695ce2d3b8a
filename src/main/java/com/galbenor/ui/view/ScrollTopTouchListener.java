/*
 * Touch listener that allows pulling down only while the view is scrolled to the top and view
 * index 1 shows; returning false lets the ScrollView still scroll.
 */
package com.galbenor.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollTopTouchListener implements View.OnTouchListener {
	private final ScrollViewContainer container;
	
	ScrollTopTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scrollView = (ScrollView) v;
		if (scrollView.getScrollY() == 0 && this.container.currentViewIndex == 1) {
			this.container.canPullDown = true;
		} else {
			this.container.canPullDown = false;
		}
		return false;
	}
}
