/*
 * Opens ShowImageActivity with the message's URL when a row holding an ImageMessage is tapped;
 * taps on other rows are ignored.
 */
package com.solrarix.client.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solrarix.client.lib.entity.ImageMessage;
import com.solrarix.client.lib.entity.Message;

/**
 * A tapped picture opens full screen.
 */
class ImageOpenListener implements AdapterView.OnItemClickListener {
	final ClientChatActivity activity;

	ImageOpenListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes chatMessages, the same list the adapter draws.
		Message message = activity.chatMessages.get(position);
		if (message instanceof ImageMessage) {
			activity.startActivity(new Intent(activity, ShowImageActivity.class).putExtra("url", message.getUrl()));
		}
	}
}
