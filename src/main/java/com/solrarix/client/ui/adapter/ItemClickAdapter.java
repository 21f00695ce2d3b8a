/*
 * Passes a click on one entry of a nested ListLinearLayout to the adapter's item-action listener,
 * adding the group and child indexes fixed at construction so the receiver knows which row the
 * entry belongs to.
 */
package com.solrarix.client.ui.adapter;

import android.view.View;

import com.solrarix.client.ui.widget.ListLinearLayout;

class ItemClickAdapter implements ListLinearLayout.OnItemClickListener {
	private final int groupIndex;
	private final int childIndex;
    final ClientChatListAdapter adapter;

	ItemClickAdapter(ClientChatListAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	@Override
	public void onItemClick(View v, int position) {
		// The listener is read on each click, so a click made while none is set is dropped.
		if (adapter.itemActionListener != null) {
			adapter.itemActionListener.onChildClick(v, groupIndex, childIndex, position);
		}
	}
}
