package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Android-PullToRefresh's default loading layout: one line of text, plus the last-updated label. */
class DefaultLoadingLayout extends LoadingLayoutBase {

	private final TextView text;
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel = "正在加载...";
	private CharSequence lastUpdated;
	private CharSequence current;

	DefaultLoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel) {
		super(context);
		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(padding, padding, padding, padding);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		reset();
	}

	private void show(CharSequence label) {
		current = label;
		text.setText(lastUpdated == null ? label : label + "\n" + lastUpdated);
	}

	@Override
	public int getContentSize() {
		return getHeight();
	}

	@Override
	public void pullToRefresh() {
		show(pullLabel);
	}

	@Override
	public void releaseToRefresh() {
		show(releaseLabel);
	}

	/**
	 * Ignores the pull fraction, while the library's loading layouts rotate their arrow or spinner
	 * image as it grows.
	 */
	@Override
	public void onPull(float scaleOfLayout) {
	}

	@Override
	public void refreshing() {
		show(refreshingLabel);
	}

	@Override
	public void reset() {
		show(pullLabel);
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

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdated = label;
		show(current);
	}
}
