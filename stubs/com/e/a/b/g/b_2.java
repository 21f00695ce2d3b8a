package com.e.a.b.g;

/** Stand-in for the WeChat SDK's IWXAPIEventHandler under its obfuscated name (a = onReq / onResp). */
public interface b_2 {

	void a(com.e.a.b.d.a_2 req);

	void a(com.e.a.b.d.b_2 resp);
}
