/*
 * Product detail as parsed from a reply, covering prices, stock, reviews and the HTML description.
 * It has getters only, so its values are filled by reflection-based parsing rather than by
 * callers.
 */
package com.galbenor.entity;

import com.galbenor.model.ReviewInfo;
import java.util.ArrayList;

public class ProductDetails {

	private String product_id;
	private String name;
	private String gallery;
	/**
	 * Prices are kept as strings exactly as sent; any numeric handling is left to callers.
	 */
	private String price;
	private String special_price;
	private String reference_price;
	private String country_of_manufacture;
	private String description_of_manufacture;
	private String distributiontit; // 运费说明
	private String displaysales;
	/**
	 * Stock is the only int field; when the key is absent from the reply, Gson leaves it at 0.
	 */
	private int inventory;
	/**
	 * A string count from the reply, kept separately from the size of review_info.
	 */
	private String review_count;
	private ArrayList<ReviewInfo> review_info;
	private String description; // html
	private String url; // 分享/客服链接

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}

	public String getGallery() {
		return gallery;
	}

	public String getPrice() {
		return price;
	}

	public String getSpecial_price() {
		return special_price;
	}

	public String getReference_price() {
		return reference_price;
	}

	public String getCountry_of_manufacture() {
		return country_of_manufacture;
	}

	public String getDescription_of_manufacture() {
		return description_of_manufacture;
	}

	public String getDistributiontit() {
		return distributiontit;
	}

	public String getDisplaysales() {
		return displaysales;
	}

	public int getInventory() {
		return inventory;
	}

	public String getReview_count() {
		return review_count;
	}

	public ArrayList<ReviewInfo> getReview_info() {
		return review_info;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

}
