/*
 * Holds a banner image and a page id; there are no setters, so only reflection-based parsing fills
 * them.
 */
package com.galbenor.entity;

public class Banner {

	private String page_id; // 分享页 id
	private String image;

	public String getPage_id() {
		return page_id;
	}

	public String getImage() {
		return image;
	}
}
