package com.e.a.b.d;

/** Stand-in for the WeChat SDK's BaseResp under its obfuscated name: field a = errCode, a() = getType(). */
public class b_2 {

	public int a;

	private final int type;

	public b_2(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
