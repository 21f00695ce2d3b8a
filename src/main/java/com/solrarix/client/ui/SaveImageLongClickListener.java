/*
 * A long press on the image opens a confirmation dialog asking whether to save it. The dialog's
 * listener then performs the save.
 */
package com.solrarix.client.ui;

import android.view.Gravity;
import android.view.View;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.ui.util.ResourceUtil;
import com.solrarix.client.ui.widget.ActionDialog;

class SaveImageLongClickListener implements View.OnLongClickListener {
	final ShowImageActivity activity;

	SaveImageLongClickListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Logger.d("ShowImageActivity", "[onLongClick]");
		final ActionDialog dialog = new ActionDialog(activity);
		dialog.setButtonMode(2);
		dialog.setMessage(ResourceUtil.getResourceId(activity, "string", "v5_save_image"));
		dialog.setGravity(Gravity.CENTER);
		// The dialog is passed to its own listener so that the listener can dismiss it after
		// either button.
		dialog.setOnActionListener(new ConfirmSaveListener(this, dialog));
		dialog.show();
		// Returning true marks the long press as consumed, so no ordinary click is delivered for
		// the same press.
		return true;
	}
	
}
