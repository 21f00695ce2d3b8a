/*
 * Theme-hall entry bound by Gson: a tab title, an image, a category id, template fields and share
 * content.
 */
package com.galbenor.entity;

public class Zhutiguan {

	private String image;
	private String title;
	/**
	 * HomeRefreshListener reads this to choose which category's products to load for a tab.
	 */
	private String category_id;
	private String activity_name;
	/**
	 * A missing key leaves this at 0 and the string fields at null.
	 */
	private int template_id;
	private String webtplurl;
	private String webtplname;
	private String shareTitle;
	private String shareDescription;
	private String shareImage;
	private String shareUrl;

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public int getTemplate_id() {
		return template_id;
	}

	public String getWebtplurl() {
		return webtplurl;
	}

	public String getWebtplname() {
		return webtplname;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareDescription() {
		return shareDescription;
	}

	public String getShareImage() {
		return shareImage;
	}

	public String getShareUrl() {
		return shareUrl;
	}

}
