/*
 * Serializable order line to be reviewed. It holds product id, image URL, name, price and count as
 * strings, a review_type int and the Review details.
 */
package com.galbenor.model;

import java.io.Serializable;

public class EvaluateModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String product_id;
	private String product_image_url;
	private String product_name;
	private String product_price;
	private String product_num;
	private int review_type; // 3 已评价
	/**
	 * Serializing a non-null value here requires Review to be Serializable too, otherwise writing
	 * throws NotSerializableException.
	 */
	private Review review_type_info;

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_image_url() {
		return product_image_url;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getProduct_num() {
		return product_num;
	}

	public int getReview_type() {
		return review_type;
	}

	public Review getReview_type_info() {
		return review_type_info;
	}

}
