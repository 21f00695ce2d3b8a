package com.facebook.imagepipeline.core;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;

/** Stand-in for Fresco's ImagePipeline. */
public class ImagePipeline {

	/**
	 * The request and caller context are ignored here: every source fails the same way, whatever
	 * the address.
	 */
	public DataSource fetchDecodedImage(ImageRequest request, Object callerContext) {
		return new DataSource();
	}
}
