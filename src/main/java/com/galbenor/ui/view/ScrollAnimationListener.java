/*
 * When an animation ends, sets the shared container's state to the target and its offset to minus
 * or plus one view height, then calls the container timer's schedule with 2.
 */
package com.galbenor.ui.view;

import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener {
	private final ScrollViewContainer container;
	private final int targetState;

	ScrollAnimationListener(ScrollViewContainer container, int targetState) {
		this.container = container;
		this.targetState = targetState;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With either offset, the ScrollHandler's first step for that state reaches its limit, so
		// it clamps and reports the new view.
		if (this.targetState == 0) {
			this.container.state = 0;
			this.container.moveLength = -this.container.viewHeight;
		} else {
			this.container.state = 1;
			this.container.moveLength = this.container.viewHeight;
		}
		this.container.timer.schedule(2L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
