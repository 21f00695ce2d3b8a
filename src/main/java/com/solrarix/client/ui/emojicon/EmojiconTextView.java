/*
 * Turns every web address in a chat text into a LinkSpan. setText wraps the text, marks each match
 * of Patterns.WEB_URL and stores the result as spannable. A click on a span comes back through
 * onLinkClick to the listener, if one is set.
 */
package com.solrarix.client.ui.emojicon;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * A chat bubble's text: every web address in it is a link whose click goes to the link listener.
 */
public class EmojiconTextView extends TextView {
	private OnLinkClickListener linkClickListener;

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without LinkMovementMethod the ClickableSpans would not receive clicks.
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setOnLinkClickListener(OnLinkClickListener listener) {
		linkClickListener = listener;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// A null text is shown as empty instead of failing.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Matcher m = Patterns.WEB_URL.matcher(spannable);
		while (m.find()) {
			// The span keeps the matched text as its URL, so a match without a scheme is passed on
			// as written.
			spannable.setSpan(new LinkSpan(this, m.group()), m.start(), m.end(), 0);
		}
		// The caller's buffer type is replaced with SPANNABLE, so the spans are kept.
		super.setText(spannable, BufferType.SPANNABLE);
	}

	void onLinkClick(String url) {
		if (linkClickListener != null) {
			linkClickListener.onLinkClick(this, url);
		}
	}

	public interface OnLinkClickListener {
		void onLinkClick(View view, String url);
	}
}
