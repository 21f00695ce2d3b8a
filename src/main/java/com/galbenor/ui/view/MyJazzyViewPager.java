/*
 * ViewPager that can cross-fade pages in place while scrolling. Callers register page views by
 * position with setViewForPosition. onPageScrolled looks up the pair being scrolled between and,
 * under the Fade transition, sets their alpha and counter-translates them before the normal scroll
 * handling. Any touch-down resets the transition to Standard and clears translation and alpha on
 * every child.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyJazzyViewPager extends ViewPager {
	/**
	 * Maps page position to view. A lookup for an unregistered position returns null, which the
	 * apply methods skip.
	 */
	private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();
	private boolean mEnabled = true;
	private Transition mTransition = Transition.Standard;

	public enum Transition {
		Standard, Fade, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
	}

	private float translation;
	private View leftFrame;
	private View rightFrame;

	public MyJazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Offsets under 0.0001 are snapped to 0 for the effects, while the reset below needs an
		// exact 0.
		float offset = isNearZero(positionOffset) ? 0 : positionOffset;

		this.leftFrame = this.getViewForPosition(position);
		this.rightFrame = this.getViewForPosition(position + 1);

		if (positionOffset == 0) {
			this.resetChildren();
		}

		switch (mTransition) {
		case Fade:
			this.applyAlpha(this.leftFrame, this.rightFrame, offset);
			this.applyTranslation(this.leftFrame, this.rightFrame,
					offset, positionOffsetPixels);
			break;
		default:
			break;
		}

		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void setTransition(Transition transition) {
		mTransition = transition;
		resetChildren();
	}

	private void resetChildren() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			ViewHelper.setTranslationX(v, 0);
			ViewHelper.setAlpha(v, 1);
		}
	}

	private boolean isNearZero(float f) {
		return Math.abs(f) < 0.0001;
	}

	protected void applyTranslation(View left, View right, float ratio,
			int positionOffsetPixels) {

		if (right != null) {
			// Cancels the scroll so that both pages sit over the viewport. With width 1000, margin
			// 0 and 300 pixels scrolled, the right page laid out at 1000 appears at 700 and is
			// moved by -700 to 0. The left page moves +300 back to 0.
			translation = -getWidth() - getPageMargin() + (positionOffsetPixels);
			ViewHelper.setTranslationX(right, translation);
		}

		if (left != null) {
			translation = positionOffsetPixels;
			ViewHelper.setTranslationX(left, translation);
		}

	}

	protected void applyAlpha(View left, View right, float ratio) {

		if (left != null)
			ViewHelper.setAlpha(left, 1 - ratio);
		if (right != null)
			ViewHelper.setAlpha(right, ratio);

	}

	public void setViewForPosition(View view, int position) {
		mChildrenViews.put(position, view);
	}

	public View getViewForPosition(int position) {
		return mChildrenViews.get(position);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setTransition(Transition.Standard);
			break;
		default:
			;
		}
		if (mEnabled) {
			return super.onInterceptTouchEvent(event);
		}

		return false;
	}
}
