/*
 * Sends the tapped hot question's description through ClientChatActivity.sendText, so it gets the
 * same empty check and send path as typed text.
 */
package com.solrarix.client.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped hot question is sent as the visitor's text.
 */
class HotQuestionClickListener implements AdapterView.OnItemClickListener {
	final ClientChatActivity activity;

	HotQuestionClickListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes hotQuestions, the list behind the hot-question adapter.
		activity.sendText(activity.hotQuestions.get(position).getDescription());
	}
}
