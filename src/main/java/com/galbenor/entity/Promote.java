/*
 * Read-only product record that Gson fills from a server result array. There are no setters, so
 * the snake_case field names must match the JSON keys exactly.
 */
package com.galbenor.entity;

public class Promote {

	private String product_id;
	private String name;
	/**
	 * Price and discount stay strings exactly as received, and nothing here parses or validates
	 * them.
	 */
	private String price;
	private String discount;
	private String gallery;
	private String description_of_manufacture;
	private String country_of_manufacture;
	private String reference_price; // 参考价格
	private int inventory;

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getGallery() {
		return gallery;
	}

	public String getDescription_of_manufacture() {
		return description_of_manufacture;
	}

	public String getCountry_of_manufacture() {
		return country_of_manufacture;
	}

	public String getReference_price() {
		return reference_price;
	}

	public int getInventory() {
		return inventory;
	}

}
