/*
 * Pull-to-refresh footer that only displays its inflated layout: the state and label callbacks are
 * empty, so the footer looks the same while pulling, releasing and refreshing.
 */
package com.galbenor.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;
import com.galbenor.R;

public class FooterLoadingLayout extends LoadingLayoutBase{
	
	private FrameLayout innerFrame;

	public FooterLoadingLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.footer_loadinglayout, this);
		this.innerFrame = (FrameLayout) findViewById(R.id.fl_inner);
	}
	

	@Override
	public int getContentSize() {
		// The inner frame's laid-out height, which reads 0 before the first layout pass.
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
	}

	@Override
	public void refreshing() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
	}

}
