/*
 * Pull-to-refresh header whose image grows with the pull distance and plays a frame animation
 * while refreshing. The library calls onPull as the user drags, refreshing when the refresh
 * starts, and reset to return to the still image; the constructor also calls reset so the header
 * starts on it. The label setters only store their text.
 */
package com.galbenor.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;
import com.galbenor.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class HeaderLoadingLayout extends LoadingLayoutBase {
	
	private FrameLayout  innerFrame;
	private ImageView  babyImage;
	private AnimationDrawable animation;
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;

	public HeaderLoadingLayout(Context context){
		super(context);
		LayoutInflater.from(context).inflate(R.layout.header_loadinglayout, this);
		this.innerFrame = (FrameLayout) findViewById(R.id.fl_inner);
		this.babyImage = (ImageView) this.innerFrame.findViewById(R.id.pull_to_refresh_baby);
		FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) this.innerFrame.getLayoutParams();
		// Aligns the inner frame to the header's bottom edge by changing its layout params in
		// place.
		params.gravity = Gravity.BOTTOM;
		
		pullLabel = context
				.getString(R.string.xlistview_header_hint_normal);
		refreshingLabel = context
				.getString(R.string.xlistview_header_hint_loading);
		releaseLabel = context
				.getString(R.string.xlistview_header_hint_ready);
		
		reset();
	}
	
	@Override
	public int getContentSize() {
		return this.innerFrame.getHeight();
	}

	@Override
	public void pullToRefresh() {
	}

	@Override
	public void releaseToRefresh() {
	}

	@Override
	public void onPull(float scaleOfLayout) {
		float scale=scaleOfLayout;
		// Values above 1 are capped, so the image never grows past full size.
		if(scaleOfLayout > 1.0F) scale = 1.0F;
		// scale the image around its centre according to the pull distance
		ViewHelper.setPivotY(babyImage, babyImage.getMeasuredHeight()/2);
		ViewHelper.setPivotX(babyImage, babyImage.getMeasuredWidth()/2);
		// The animators are never started; setting the play time only poses them, e.g. a pull of
		// 0.5 sets 150 of 300 ms into the 0-to-1 scale animation.
		ObjectAnimator.ofFloat(babyImage, "scaleX", new float[]{0,1.0F}).setDuration(300L).setCurrentPlayTime((long)(scale*300));
		ObjectAnimator.ofFloat(babyImage, "scaleY", new float[]{0,1.0F}).setDuration(300L).setCurrentPlayTime((long)(scale*300));
	}

	@Override
	public void refreshing() {
		// The drawable is loaded once per refresh: reset swaps in the still image and clears this
		// field, so the next refresh loads it again.
		if(animation==null){
			babyImage.setImageResource(R.anim.pull_loading);
			 animation = (AnimationDrawable)
			 babyImage.getDrawable();
		}
		 animation.start();
	}

	@Override
	public void reset() {
		if(animation!=null){
			animation.stop();
			animation=null;
		}
		babyImage.setImageResource(R.drawable.pull_loading1);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

}
