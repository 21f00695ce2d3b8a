/*
 * Inflates the banner layout as a Fresco SimpleDraweeView and loads the parsed URL into it,
 * returned as an ImageView, the page type CycleViewPager takes.
 */
package com.galbenor.circleviewpager;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;

public class BannerFactory {

	public static ImageView createBanner(Context context, String url) {
		SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		imageView.setImageURI(Uri.parse(url));
		return imageView;
	}
}
