/*
 * Receives row clicks, clicks on nested child entries and long presses, addressed by group, child
 * and position indexes.
 */
package com.solrarix.client.ui.adapter;

import android.view.View;

public interface OnItemActionListener {
	void onItemClick(View v, int groupIndex, int position);
	void onChildClick(View v, int groupIndex, int childIndex, int position);
	void onItemLongClick(View v, int groupIndex, int childIndex);
}
