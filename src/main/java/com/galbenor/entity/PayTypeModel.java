/*
 * One payment method from the reply: its code, its display title and whether it is currently
 * selected.
 */
package com.galbenor.entity;

public class PayTypeModel {

	private String code;
	private String title;
	private boolean selected;

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

}
