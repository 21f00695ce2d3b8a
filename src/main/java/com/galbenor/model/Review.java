/*
 * A Serializable bean for one review: an id, the detail text, a creation time and a name, all
 * stored as strings with plain accessors. Being Serializable, it can go into an Intent extra as
 * one object.
 */
package com.galbenor.model;

import java.io.Serializable;

public class Review implements Serializable {

	private static final long serialVersionUID = 1L;
	private String review_detail_id;
	private String review_detail;
	/**
	 * The creation time is kept as a raw string, with no parsing or format check here.
	 */
	private String review_created_at;
	private String review_name;
	
	
	
	public String getReview_detail_id() {
		return review_detail_id;
	}
	public void setReview_detail_id(String review_detail_id) {
		this.review_detail_id = review_detail_id;
	}
	public String getReview_detail() {
		return review_detail;
	}
	public void setReview_detail(String review_detail) {
		this.review_detail = review_detail;
	}
	public String getReview_created_at() {
		return review_created_at;
	}
	public void setReview_created_at(String review_created_at) {
		this.review_created_at = review_created_at;
	}
	public String getReview_name() {
		return review_name;
	}
	public void setReview_name(String review_name) {
		this.review_name = review_name;
	}
	
	
	
}
