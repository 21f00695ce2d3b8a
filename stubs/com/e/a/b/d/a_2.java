package com.e.a.b.d;

/** Stand-in for the WeChat SDK's BaseReq under its obfuscated name. */
public class a_2 {
}
