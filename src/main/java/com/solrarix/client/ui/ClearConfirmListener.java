/*
 * Answers the chat activity's clear-history dialog by always dismissing it and, only when the
 * button tagged "right" was pressed, wiping the agent's stored history and the activity's shown
 * messages.
 */
package com.solrarix.client.ui;

import android.view.View;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.ui.widget.ActionDialog;

class ClearConfirmListener implements ActionDialog.ActionListener{
	final ClientChatActivity activity;

	ClearConfirmListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionClick(View v) {
		activity.dialog.dismiss();
		if (v.getTag().equals("right")) {
			ClientAgent.getInstance().clearHistory();
			activity.clearMessages();
		}
	}
}
