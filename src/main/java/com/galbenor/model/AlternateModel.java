/*
 * Read-only holder for a grouped product page. It carries four share fields, a header image, a
 * group title color and the list of AlternateInfo groups, with getters only.
 */
package com.galbenor.model;

import java.util.ArrayList;

public class AlternateModel {

	private String shareTitle;
	private String shareDescription;
	private String shareImage;
	private String shareUrl;
	private String image;// 头部图片
	private String color;// 分组标题颜色
	private ArrayList<AlternateInfo> list;// 分组商品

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

	public String getImage() {
		return image;
	}

	public String getColor() {
		return color;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller alter this model. It
	 * is null if nothing filled the field.
	 */
	public ArrayList<AlternateInfo> getList() {
		return list;
	}

}
