package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat SDK's BaseReq. */
public class BaseReq {
}
