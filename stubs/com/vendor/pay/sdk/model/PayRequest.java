package com.vendor.pay.sdk.model;

/** Stand-in for the WeChat SDK's PayReq (renamed): the signed pay request. */
public class PayRequest {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
