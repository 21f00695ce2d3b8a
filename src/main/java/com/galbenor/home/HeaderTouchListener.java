/*
 * Lets a downward pull on the scroll view, while it sits at its top, stretch the header image. On
 * release it hands over to animateHeaderBack. It shares touchStartY and isScrolling with
 * UserFragment to remember where the current pull began.
 */
package com.galbenor.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class HeaderTouchListener implements View.OnTouchListener {
	final UserFragment fragment;

	HeaderTouchListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewGroup.LayoutParams params = fragment.topImage.getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A new pull only starts while the scroll view is at scroll position 0. Its first move
			// records y, so the drag is measured from that point.
			if (!fragment.isScrolling) {
				if (fragment.scrollView.getScrollY() != 0) {
					return false;
				}
				fragment.touchStartY = event.getY();
			}
			// The drag is damped to 60%. A 100px pull gives 60, so on a 1080px-wide screen the
			// header becomes 1140 by 456, and returning true keeps the scroll view from moving. An
			// upward drag gives a negative distance and falls through to the scroll view.
			int distance = (int) ((event.getY() - fragment.touchStartY) * 0.6);
			if ( distance >= 0) {
				fragment.isScrolling = true;
				params.width = (int) (fragment.metrics.widthPixels + distance);
				params.height = (int) ((fragment.metrics.widthPixels + distance) * 0.4);
				fragment.topImage.setLayoutParams(params);
				return true;
			}
			break;
		// Release clears the pull state and animates the header from its current size back to
		// screen width by 0.4 of that width.
		case MotionEvent.ACTION_UP:
			fragment.isScrolling = false;
			fragment.animateHeaderBack();
			break;
		default:
			break;
		}
		return false;
	}
}
