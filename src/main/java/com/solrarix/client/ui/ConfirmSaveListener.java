/*
 * Answers the save-image dialog built by the long-click listener: either button dismisses the
 * dialog, and only the button tagged "right" saves the image through the activity.
 */
package com.solrarix.client.ui;

import android.view.View;

import com.solrarix.client.ui.widget.ActionDialog;

class ConfirmSaveListener implements ActionDialog.ActionListener{
	final SaveImageLongClickListener owner;
	private final ActionDialog dialog;

	ConfirmSaveListener(SaveImageLongClickListener owner, ActionDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onActionClick(View v) {
		dialog.dismiss();
		if (v.getTag().equals("right")) {
			owner.activity.saveImage();
		}
	}
	
}
