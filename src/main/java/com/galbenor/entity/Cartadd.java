/*
 * Customer, product and quantity for a cart change; qty is a string, so no numeric check happens
 * here.
 */
package com.galbenor.entity;

/**
 * 购物车增删改请求的 data
 */
public class Cartadd {

	private String customer_id;
	private String product_id;
	private String qty;

	public String getCustomer_id() {
		return customer_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getQty() {
		return qty;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

}
