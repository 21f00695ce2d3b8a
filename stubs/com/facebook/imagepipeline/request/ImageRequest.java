package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequest: the source address of an image. */
public class ImageRequest {

	public final Uri uri;

	public ImageRequest(Uri uri) {
		this.uri = uri;
	}
}
