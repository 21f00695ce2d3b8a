package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

/** Stand-in for Fresco's entry point: the stand-in views need no set-up. */
public class Fresco {

	private static final ImagePipeline PIPELINE = new ImagePipeline();

	public static void initialize(Context context) {
	}

	public static ImagePipeline getImagePipeline() {
		return PIPELINE;
	}
}
