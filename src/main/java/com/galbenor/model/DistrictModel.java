/*
 * Leaf of the province, city and district tree, holding a district name and its zipcode. Both can
 * be set through the two-argument constructor or the setters.
 */
package com.galbenor.model;

public class DistrictModel {

	private String name;
	private String zipcode;

	/**
	 * Leaves both fields null.
	 */
	public DistrictModel() {
	}

	public DistrictModel(String name, String zipcode) {
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

}
