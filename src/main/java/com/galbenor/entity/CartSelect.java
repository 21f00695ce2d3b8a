/*
 * A request body for selecting or deselecting one cart item for a customer; callers fill it
 * through the setters before it is sent.
 */
package com.galbenor.entity;

/**
 * product/select 请求的 data
 */
public class CartSelect {

	private String customer_id;
	private String item_id;
	private int selected; // 1 选中, 0 未选

	public String getCustomer_id() {
		return customer_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public int getSelected() {
		return selected;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

}
