/*
 * Handles a tapped link in message text. A link handler registered on the ClientAgent singleton
 * gets the first chance; only when none is set or it returns false does the adapter's context open
 * the URL in WebViewActivity, passed under the "url" extra.
 */
package com.solrarix.client.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.ui.WebViewActivity;
import com.solrarix.client.ui.emojicon.EmojiconTextView;

class LinkClickListener implements EmojiconTextView.OnLinkClickListener {
	final ClientChatListAdapter adapter;

	LinkClickListener(ClientChatListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLinkClick(View view, String url) {
		boolean handle = false;
		if (ClientAgent.getInstance().getLinkHandler() != null) {
			handle = ClientAgent.getInstance().getLinkHandler().onLinkClick(view.getContext(), ClientAgent.LinkType.clientLinkTypeURL, url);
		}
		if (!handle) {
			Intent intent = new Intent(adapter.context, WebViewActivity.class);
			intent.putExtra("url", url);
			adapter.context.startActivity(intent);
		}
	}
}
