package com.handmark.pulltorefresh.library;

/** Stand-in for Android-PullToRefresh's ILoadingLayout (the loading layout proxy). */
public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);
}
