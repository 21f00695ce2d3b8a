/*
 * Holds the values one WeChat payment needs: app id and secret, merchant and partner ids, the
 * total, the payment method and two order-number fields. Each is reached through a plain getter
 * and setter with no validation.
 */
package com.galbenor.entity;

/**
 * 微信支付模型
 */
public class WxpayModel {

	private String APP_ID;
    private String APP_SECRET;
    private String MCH_ID;
    private String PARTNER_ID;
    /**
     * Unlike AlipayModel, the total is a double, so an unset model reports 0.0 rather than null
     * and amounts carry binary floating-point rounding.
     */
    private double grand_total;//总金额
    private String payment_method;//支付方式
    private String incrementId; //支付回传订单号
    private String increment_id; //订单号
	public String getIncrement_id() {
		return increment_id;
	}
	public void setIncrement_id(String increment_id) {
		this.increment_id = increment_id;
	}
	public String getIncrementId() {
		return incrementId;
	}
	public void setIncrementId(String incrementId) {
		this.incrementId = incrementId;
	}
	public String getPayment_method() {
		return payment_method;
	}
	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}
	public double getGrand_total() {
		return grand_total;
	}
	public void setGrand_total(double grand_total) {
		this.grand_total = grand_total;
	}
	public String getAPP_ID() {
		return APP_ID;
	}
	public void setAPP_ID(String aPP_ID) {
		APP_ID = aPP_ID;
	}
	public String getAPP_SECRET() {
		return APP_SECRET;
	}
	public void setAPP_SECRET(String aPP_SECRET) {
		APP_SECRET = aPP_SECRET;
	}
	public String getMCH_ID() {
		return MCH_ID;
	}
	public void setMCH_ID(String mCH_ID) {
		MCH_ID = mCH_ID;
	}
	public String getPARTNER_ID() {
		return PARTNER_ID;
	}
	public void setPARTNER_ID(String pARTNER_ID) {
		PARTNER_ID = pARTNER_ID;
	}

}
