/*
 * Animation listener bound to one view; only the end callback does anything.
 */
package com.galbenor.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the image that flew into the cart once it arrives.
 */
class CartFlyAnimationListener implements Animation.AnimationListener {
	private final View view;

	CartFlyAnimationListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the finished image no longer takes up layout space.
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
