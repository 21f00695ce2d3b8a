package com.tencent.mm.opensdk.constants;

/** Stand-in for the WeChat SDK's ConstantsAPI: the command type of a pay response. */
public final class ConstantsAPI {

	public static final int COMMAND_PAY_BY_WX = 5;
}
