package com.b.a.a;

import com.loopj.android.http.RequestParams;

/** loopj android-async-http's RequestParams under its obfuscated name (the real 1.4.8 class). */
public class o extends RequestParams {

	public void a(String key, String value) {
		put(key, value);
	}
}
