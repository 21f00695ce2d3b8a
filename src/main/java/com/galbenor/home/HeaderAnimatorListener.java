package com.galbenor.home;

import android.view.ViewGroup;

class HeaderAnimatorListener implements com.c.a.y.b_2 {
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
	public void a(com.c.a.y animation) {
		float fraction = (Float) animation.g();
		params.width = (int) (startWidth - (startWidth - endWidth) * fraction);
		params.height = (int) (startHeight - fraction * (startHeight - endHeight));
		fragment.topImage.setLayoutParams(params);
	}
}
