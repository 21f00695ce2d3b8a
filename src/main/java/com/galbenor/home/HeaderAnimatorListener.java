/*
 * Update listener for the header spring-back animation that UserFragment.animateHeaderBack starts.
 * On each frame it moves the header's size linearly from the stretched start toward the resting
 * end and writes it into the shared LayoutParams.
 */
package com.galbenor.home;

import android.view.ViewGroup;
import com.nineoldandroids.animation.ValueAnimator;

class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final UserFragment fragment;
	private final float startWidth;
	private final float endWidth;
	private final float startHeight;
	private final float endHeight;
	private final ViewGroup.LayoutParams params;

	HeaderAnimatorListener(UserFragment fragment, ViewGroup.LayoutParams params, float sw, float ew, float sh, float eh) {
		this.fragment = fragment;
		this.params = params;
		startWidth = sw;
		endWidth = ew;
		startHeight = sh;
		endHeight = eh;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();
		// The animated fraction runs from 0 to 1, so width moves from startWidth to endWidth. For
		// example, going from 1140 to 1080 at fraction 0.5 gives 1110, truncated to an int. Height
		// follows the same rule.
		params.width = (int) (startWidth - (startWidth - endWidth) * fraction);
		params.height = (int) (startHeight - fraction * (startHeight - endHeight));
		fragment.topImage.setLayoutParams(params);
	}
}
