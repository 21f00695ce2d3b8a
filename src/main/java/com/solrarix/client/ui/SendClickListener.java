/*
 * On a click on the send button, sends the input field's current text through
 * ClientChatActivity.sendText, which also clears the field.
 */
package com.solrarix.client.ui;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final ClientChatActivity activity;

	SendClickListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendText(activity.inputText.getText().toString());
	}
}
