/*
 * One payment option: a display label and the value sent back as the chosen method.
 */
package com.galbenor.entity;

public class RePayTypeModel {

	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

}
