/*
 * Builder that keeps only the source URI; unlike Fresco's, it offers no resizing or other request
 * options.
 */
package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Stand-in for Fresco's ImageRequestBuilder. */
public class ImageRequestBuilder {

	private final Uri uri;

	private ImageRequestBuilder(Uri uri) {
		this.uri = uri;
	}

	public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
		return new ImageRequestBuilder(uri);
	}

	public ImageRequest build() {
		return new ImageRequest(uri);
	}
}
