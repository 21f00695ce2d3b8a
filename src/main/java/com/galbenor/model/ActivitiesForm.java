/*
 * Holds one activity entry; the fields have getters but no setters or constructor, so only code
 * that writes fields directly, such as reflection-based JSON mapping, can fill them.
 */
package com.galbenor.model;

public class ActivitiesForm {

	private String image;
	private int is_hongbao; // 1 为红包分享页
	private String activity_name;
	private String title;
	/**
	 * Kept as a String, so callers compare it with string equality, not as a number.
	 */
	private String template_id;
	private String category_id;

	public String getImage() {
		return image;
	}

	public int getIs_hongbao() {
		return is_hongbao;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public String getTitle() {
		return title;
	}

	public String getTemplate_id() {
		return template_id;
	}

	public String getCategory_id() {
		return category_id;
	}

}
