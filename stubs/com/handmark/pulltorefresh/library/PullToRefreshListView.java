package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** Stand-in for Android-PullToRefresh's PullToRefreshListView: a pull wrapper around a ListView. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView list = new ListView(context);
		// the library puts its loading view in the list as a header row: items start at position 1
		list.addHeaderView(new View(context), null, false);
		return list;
	}
}
