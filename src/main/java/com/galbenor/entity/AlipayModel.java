/*
 * Holds the values one Alipay payment needs as plain strings: partner and seller identifiers, a
 * private key, the total amount, the payment method and two order-number fields. Each field has a
 * getter and setter pair that stores or returns it with no checks or conversion.
 */
package com.galbenor.entity;

/**
 * 支付宝支付模型
 */
public class AlipayModel {

	private String PARTNER;
    private String SELLER;
    private String PRIVATEKEY;
    /**
     * The total is kept as text, unlike the numeric total in WxpayModel, so any parsing is left to
     * the caller.
     */
    private String grand_total;//总金额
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
	public String getGrand_total() {
		return grand_total;
	}
	public void setGrand_total(String grand_total) {
		this.grand_total = grand_total;
	}
	public String getPARTNER() {
		return PARTNER;
	}
	public void setPARTNER(String pARTNER) {
		PARTNER = pARTNER;
	}
	public String getSELLER() {
		return SELLER;
	}
	public void setSELLER(String sELLER) {
		SELLER = sELLER;
	}
	public String getPRIVATEKEY() {
		return PRIVATEKEY;
	}
	public void setPRIVATEKEY(String pRIVATEKEY) {
		PRIVATEKEY = pRIVATEKEY;
	}
}
