package com.facebook.imagepipeline.core;

import com.facebook.d.d;
import com.facebook.imagepipeline.request.ImageRequest;

/** Stand-in for Fresco's ImagePipeline: fetchDecodedImage(request, callerContext) is b(...). */
public class ImagePipeline {

	public d b(ImageRequest request, Object callerContext) {
		return new d(request);
	}
}
