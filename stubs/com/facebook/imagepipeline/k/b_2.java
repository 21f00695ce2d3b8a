package com.facebook.imagepipeline.k;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

/** Stand-in for Fresco's ImageRequestBuilder under its obfuscated name (a = newBuilderWithSource, j = build). */
public class b_2 {

	private final Uri uri;

	private b_2(Uri uri) {
		this.uri = uri;
	}

	public static b_2 a(Uri uri) {
		return new b_2(uri);
	}

	public ImageRequest j() {
		return new ImageRequest(uri);
	}
}
