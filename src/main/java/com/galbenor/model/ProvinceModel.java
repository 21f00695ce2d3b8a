/*
 * Top node of the province, city and district tree filled by ProvinceXmlParser, holding a province
 * name and its mutable CityModel list.
 */
package com.galbenor.model;

import java.util.List;

public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

}
