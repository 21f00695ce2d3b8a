/*
 * Handles taps in the chat list. Only a child tap does anything: it sends the tapped candidate
 * question of that message.
 */
package com.solrarix.client.ui;

import android.view.View;

import com.solrarix.client.ui.adapter.OnItemActionListener;

/**
 * A tapped candidate question under a robot answer is sent as the visitor's text.
 */
class CandidateClickListener implements OnItemActionListener {
	final ClientChatActivity activity;

	CandidateClickListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int groupIndex, int position) {
	}

	@Override
	public void onChildClick(View v, int groupIndex, int childIndex, int position) {
		// groupIndex picks the message in chatMessages and position picks the candidate in its
		// list, so group 3, position 0 sends the first candidate of the fourth message.
		activity.sendText(activity.chatMessages.get(groupIndex).getCandidates().get(position));
	}

	@Override
	public void onItemLongClick(View v, int groupIndex, int childIndex) {
	}
}
