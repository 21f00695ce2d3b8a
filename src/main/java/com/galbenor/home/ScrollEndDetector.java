/*
 * Watches touches on the home scroll view and, when the finger lifts at the bottom, starts the
 * same next-page load as a pull-up. The load only runs while refreshLayout is in BOTH mode.
 */
package com.galbenor.home;

import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 首页滑动到底部时加载下一页(最后一页后不再加载)
 */
class ScrollEndDetector implements View.OnTouchListener {

	final HomeFragment home;

	ScrollEndDetector(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& home.refreshLayout.getMode() == PullToRefreshBase.Mode.BOTH
				&& home.scrollView.getChildAt(0).getMeasuredHeight() <= home.scrollView.getHeight() + home.scrollView.getScrollY()) {
			new HomeRefreshListener(home).onPullUpToRefresh(home.refreshLayout);
		}
		// Returning false leaves the event to the scroll view, so normal scrolling still works.
		return false;
	}
}
