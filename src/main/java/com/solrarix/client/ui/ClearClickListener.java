/*
 * Builds a confirm dialog on each tap and stores it in the page's dialog field, replacing any
 * dialog already kept there.
 */
package com.solrarix.client.ui;

import android.view.Gravity;
import android.view.View;

import com.solrarix.client.ui.widget.ActionDialog;

/**
 * Asks before the history is cleared; ClearConfirmListener clears on confirm.
 */
class ClearClickListener implements View.OnClickListener {
	final ClientChatActivity activity;

	ClearClickListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog = new ActionDialog(activity);
		activity.dialog.setButtonMode(2);
		activity.dialog.setMessage(activity.id("string", "v5_clear_confirm"));
		activity.dialog.setGravity(Gravity.CENTER);
		activity.dialog.setOnActionListener(new ClearConfirmListener(activity));
		activity.dialog.show();
	}
}
