/*
 * Read-only holder for an activity entry with title, description, image string, product id and
 * catalog id. It has getters only, and nothing in the class assigns the fields.
 */
package com.galbenor.model;

public class ActivitiesModel {

	private String title;
	private String description;
	private String img;
	private String product_id;
	private String catalog_id;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImg() {
		return img;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getCatalog_id() {
		return catalog_id;
	}

}
