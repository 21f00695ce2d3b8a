/*
 * A bean for one displayed review: reviewer name, detail text, creation time, appended detail text
 * and a customer image URL, all strings with plain accessors. Unlike Review, it is not
 * Serializable and has no id field, so it cannot be passed as a Serializable extra.
 */
package com.galbenor.model;

public class ReviewInfo {

	private String review_name;
	private String review_detail;
	private String review_created_at;
	private String review_append_detail;
	private String customer_img_url;
	
	public String getCustomer_img_url() {
		return customer_img_url;
	}
	public void setCustomer_img_url(String customer_img_url) {
		this.customer_img_url = customer_img_url;
	}
	public String getReview_name() {
		return review_name;
	}
	public void setReview_name(String review_name) {
		this.review_name = review_name;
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
	public String getReview_append_detail() {
		return review_append_detail;
	}
	public void setReview_append_detail(String review_append_detail) {
		this.review_append_detail = review_append_detail;
	}
	
}
