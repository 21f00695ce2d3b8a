package com.f.a;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent under its obfuscated name (onEvent, b = onResume,
 * a = onPause / onEventValue). It records and sends nothing.
 */
public class b_2 {

	public static void onEvent(Context context, String eventId) {
	}

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}

	public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
	}
}
