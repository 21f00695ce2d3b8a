/*
 * Abstract header or footer view with hooks for pull progress, release, refreshing and reset, plus
 * label setters; here setLastUpdatedLabel does nothing.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Android-PullToRefresh fork's LoadingLayoutBase: the header/footer a pull reveals. */
public abstract class LoadingLayoutBase extends FrameLayout {

	public LoadingLayoutBase(Context context) {
		super(context);
	}

	public abstract int getContentSize();

	public abstract void pullToRefresh();

	public abstract void releaseToRefresh();

	public abstract void onPull(float scaleOfLayout);

	public abstract void refreshing();

	public abstract void reset();

	public abstract void setPullLabel(CharSequence pullLabel);

	public abstract void setRefreshingLabel(CharSequence refreshingLabel);

	public abstract void setReleaseLabel(CharSequence releaseLabel);

	public void setLastUpdatedLabel(CharSequence label) {
	}
}
