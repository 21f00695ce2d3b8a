/*
 * Shipping option bound by Gson from server JSON, with field names mirroring the JSON keys.
 */
package com.galbenor.entity;

public class ShippingMethod {

	private String code;
	private String carrier_title;
	private String method_title;
	private String price;
	/**
	 * If the key is missing, Java's int default of 0 is left in place.
	 */
	private int available; // 0 不可选, 1 可选

	public String getCode() {
		return code;
	}

	public String getCarrier_title() {
		return carrier_title;
	}

	public String getMethod_title() {
		return method_title;
	}

	public String getPrice() {
		return price;
	}

	public int getAvailable() {
		return available;
	}

}
