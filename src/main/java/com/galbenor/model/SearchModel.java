/*
 * Read-only search hit holding the product id, name and price, all as strings.
 */
package com.galbenor.model;

public class SearchModel {

	private String id;
	private String name;
	private String price;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

}
