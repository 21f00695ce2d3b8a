/*
 * Lays children out left to right and wraps to a new line when the next one would pass the inner
 * width. onMeasure sizes the layout and also stores each child's box, margins included, in
 * childBounds in child order. onLayout only replays those boxes by index, so it depends on a
 * measure pass over the same children.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Index i holds child i's box from the last onMeasure; the list is cleared at the start of
	 * each measure.
	 */
	private List<ChildBounds> childBounds = new ArrayList<ChildBounds>();
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxAvailableWidth = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		
		int maxAvailableHeight = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		int preferredWidth = 0; //least width
		int preferredHeight = 0; //height
		
		int curLineHeight = 0;
		int curLineWidth = 0;
		
		int childCount = this.getChildCount();
		
		childBounds.clear();
		
		for(int i = 0; i < childCount; i++){
			View child = getChildAt(i);
			
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			
			MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();
			
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			
			// Inner width is the spec size less both paddings: size 300 with padding 10 leaves
			// 280, so 100-wide children go at 0 and 100, and the third, reaching 300, wraps. A
			// first child wider than the inner width also wraps, after an empty line of height 0.
			if(curLineWidth + childWidth > maxAvailableWidth - getPaddingLeft() - getPaddingRight()){
				// Closes the finished line. The widest line sets the preferred width, and the
				// line's height is added before the new child's top is computed.
				preferredWidth = Math.max(preferredWidth, curLineWidth);
				preferredHeight += curLineHeight;
				
				childBounds.add(new ChildBounds(
						getPaddingLeft() + lp.leftMargin,
						getPaddingTop() + preferredHeight + lp.topMargin,
						getPaddingLeft() + childWidth - lp.rightMargin,
						getPaddingTop() + preferredHeight + childHeight - lp.bottomMargin));
				
				curLineHeight = childHeight;
				curLineWidth = childWidth;
			}
			else{
				childBounds.add(new ChildBounds(
						getPaddingLeft() + curLineWidth + lp.leftMargin,
						getPaddingTop() + preferredHeight + lp.topMargin,
						getPaddingLeft() + curLineWidth + childWidth - lp.rightMargin,
						getPaddingTop() + preferredHeight + childHeight - lp.bottomMargin));
				
				curLineHeight = Math.max(curLineHeight, childHeight);
				curLineWidth = curLineWidth + childWidth;
			}
			
			// No wrap ever closes the last line, so it is added here. With no children both sizes
			// stay 0 and only padding remains.
			if(i == childCount -1){
				preferredWidth = Math.max(curLineWidth, preferredWidth);
				preferredHeight += curLineHeight;
			}
		}
			
		// For AT_MOST and UNSPECIFIED, the content size plus padding is used as is.
		int width = widthMode == MeasureSpec.EXACTLY ? maxAvailableWidth : getPaddingLeft() + preferredWidth + getPaddingRight();
		int height = heightMode == MeasureSpec.EXACTLY ? maxAvailableHeight : getPaddingTop() + preferredHeight + getPaddingBottom();
		setMeasuredDimension(width, height);
	}
	
	private class ChildBounds {
		int left;
		int top;
		int right;
		int bottom;
		
		public ChildBounds(int left, int top, int right, int bottom){
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		
		for(int i = 0; i < childCount; i++){
			View child = getChildAt(i);
			ChildBounds bounds = childBounds.get(i);
			child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}
}
