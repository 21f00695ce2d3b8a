package io.vov.vitamio;

import android.content.Context;

/** Stand-in for Vitamio's library loader: the stand-in player runs on Android's own, so nothing is unpacked. */
public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
