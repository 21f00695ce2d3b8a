package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Fresco's SimpleDraweeView: an ImageView that shows Fresco's res:///id images and a
 * plain grey placeholder for remote (http/https) images, which it does not fetch.
 */
public class SimpleDraweeView extends ImageView {

	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageURI(Uri uri) {
		String scheme = uri == null ? null : uri.getScheme();
		if ("res".equals(scheme)) {
			setImageResource(Integer.parseInt(uri.getLastPathSegment()));
		} else if ("http".equals(scheme) || "https".equals(scheme)) {
			setImageDrawable(new ColorDrawable(0xFFDDDDDD));
		} else {
			super.setImageURI(uri);
		}
	}
}
