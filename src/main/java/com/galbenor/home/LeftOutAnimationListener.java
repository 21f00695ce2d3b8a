/*
 * Runs when the tab-switch animation ends and swaps which of HomeFragment's two areas is visible,
 * based on the position fixed at construction.
 */
package com.galbenor.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * 选项卡切换动画结束: 精选(位置2)显示精选内容, 其他位置显示主题馆商品
 */
class LeftOutAnimationListener implements Animation.AnimationListener {

	final HomeFragment home;

	private final int position;

	LeftOutAnimationListener(final HomeFragment home, final int position) {
		this.home = home;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After this, exactly one of contentLayout and categoryGrid is visible.
		if (position == 2) {
			home.contentLayout.setVisibility(View.VISIBLE);
			home.categoryGrid.setVisibility(View.GONE);
		} else {
			home.contentLayout.setVisibility(View.GONE);
			home.categoryGrid.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
