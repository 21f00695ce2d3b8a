/*
 * Mutable city node of the province, city and district tree, holding a name and its DistrictModel
 * list.
 */
package com.galbenor.model;

import java.util.List;

public class CityModel {

	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the given list reference, so later adds to it show through getDistrictList.
	 */
	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

}
