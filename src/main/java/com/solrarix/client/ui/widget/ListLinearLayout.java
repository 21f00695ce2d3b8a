/*
 * Shows a list of strings as inflated text rows in a vertical LinearLayout. Each row carries its
 * index as a tag, and onClick reads the tag back to report the clicked index to the listener given
 * with the items.
 */
package com.solrarix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrarix.client.ui.util.ResourceUtil;

import java.util.List;

/**
 * A short list inside one chat row: one text row per item, a click reports the row and its index.
 */
public class ListLinearLayout extends LinearLayout implements View.OnClickListener {
	private OnItemClickListener listener;

	public ListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setItems(List<String> items, OnItemClickListener listener) {
		this.listener = listener;
		// Old rows are removed first, so a reused layout shows only the new items.
		removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			TextView row = (TextView) LayoutInflater.from(getContext())
					.inflate(ResourceUtil.getResourceId(getContext(), "layout", "v5_item_ques_text"), this, false);
			row.setText(items.get(i));
			row.setTag(i);
			row.setOnClickListener(this);
			addView(row);
		}
		// An empty list hides the whole layout.
		setVisibility(items.isEmpty() ? GONE : VISIBLE);
	}

	@Override
	public void onClick(View v) {
		listener.onItemClick(v, (Integer) v.getTag());
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}
}
