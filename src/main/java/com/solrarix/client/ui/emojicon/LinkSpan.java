/*
 * A clickable span that keeps one matched address and, when clicked, hands it to its
 * EmojiconTextView's onLinkClick.
 */
package com.solrarix.client.ui.emojicon;

import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {
	final EmojiconTextView view;
	private final String url;

	LinkSpan(EmojiconTextView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		view.onLinkClick(url);
	}
}
