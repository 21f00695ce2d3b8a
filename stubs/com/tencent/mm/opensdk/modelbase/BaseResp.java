package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat SDK's BaseResp. */
public class BaseResp {

	public int errCode;

	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
