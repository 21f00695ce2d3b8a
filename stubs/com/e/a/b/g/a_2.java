package com.e.a.b.g;

import android.content.Intent;

/** Stand-in for the WeChat SDK's IWXAPI under its obfuscated name (a = handleIntent). */
public interface a_2 {

	boolean a(Intent intent, b_2 handler);
}
