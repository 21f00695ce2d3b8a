package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/** Stand-in for Fresco's entry point: the stand-in views need no set-up. */
public class Fresco {

	public static void initialize(Context context) {
	}
}
