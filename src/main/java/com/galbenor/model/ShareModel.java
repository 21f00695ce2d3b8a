/*
 * Sharing payload with snake_case fields for title, content text, image and URL, read through
 * getters only.
 */
package com.galbenor.model;

public class ShareModel {

	private String share_title;
	private String share_content;
	private String share_image;
	private String share_url;

	public String getShare_title() {
		return share_title;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_image() {
		return share_image;
	}

	public String getShare_url() {
		return share_url;
	}

}
