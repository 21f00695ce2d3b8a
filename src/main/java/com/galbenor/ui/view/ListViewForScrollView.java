/*
 * Only forwards the XML constructor to MyListView and adds no behaviour of its own.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brimelix.MyView.MyListView;

/**
 * 放在 ScrollView 中的 ListView, 显示全部行; 全高测量由 MyListView 完成
 */
public class ListViewForScrollView extends MyListView {

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
