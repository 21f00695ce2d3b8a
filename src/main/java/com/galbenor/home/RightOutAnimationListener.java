/*
 * Only forwards home and position to LeftOutAnimationListener, adding no behaviour.
 */
package com.galbenor.home;

/**
 * 选项卡向右切换动画结束: 与向左切换相同
 */
class RightOutAnimationListener extends LeftOutAnimationListener {

	RightOutAnimationListener(final HomeFragment home, final int position) {
		super(home, position);
	}
}
