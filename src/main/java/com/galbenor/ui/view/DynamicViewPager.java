package com.galbenor.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DynamicViewPager extends ViewPager {

	public DynamicViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Exceptions thrown by the pager's touch interception are swallowed, and the event is then
		// not intercepted.
		try {
			return super.onInterceptTouchEvent(e);
		} catch (IllegalArgumentException ex) {

		} catch (ArrayIndexOutOfBoundsException ex) {

		}
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		int childCount = this.getChildCount();
		if (childCount > 0) {
			// Height is taken from the current page's child. The pager keeps only the pages near the
			// current one, in no set order, and lays page n out n page widths (margin included) right
			// of the left padding; the first child so placed is taken, else the first child.
			View child = this.getChildAt(0);
			for (int i = childCount - 1; i >= 0; i--) {
				if (this.getChildAt(i).getLeft() == this.getPaddingLeft() + (this.getWidth() + this.getPageMargin()) * this.getCurrentItem()) {
					child = this.getChildAt(i);
				}
			}
			// UNSPECIFIED lets the child report its natural height, which then fixes the pager
			// height exactly. With no children the height is 0.
			child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
					0, View.MeasureSpec.UNSPECIFIED));
			height = child.getMeasuredHeight();
		}
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
