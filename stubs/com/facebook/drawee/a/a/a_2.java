package com.facebook.drawee.a.a;

import com.facebook.imagepipeline.core.ImagePipeline;

/** Stand-in for Fresco's entry point under its obfuscated name: getImagePipeline() is b(). */
public class a_2 {

	private static final ImagePipeline PIPELINE = new ImagePipeline();

	public static ImagePipeline b() {
		return PIPELINE;
	}
}
