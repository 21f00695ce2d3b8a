/*
 * SAX handler that builds the province tree during parsing. Each start tag creates a node and
 * attaches it to the most recent parent, so the result depends on document order. Only start tags
 * are handled; end tags and text are ignored.
 */
package com.lanrivo.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.galbenor.model.CityModel;
import com.galbenor.model.DistrictModel;
import com.galbenor.model.ProvinceModel;

/**
 * 解析 assets/province_data.xml:
 * &lt;province name=""&gt;&lt;city name=""&gt;&lt;district name="" zipcode=""/&gt;&lt;/city&gt;&lt;/province&gt;
 */
public class ProvinceXmlParser extends DefaultHandler {

	/**
	 * Never cleared, so reusing one handler for a second document appends to the same list.
	 */
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	private ProvinceModel province;
	private CityModel city;

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("province".equals(qName)) {
			province = new ProvinceModel();
			// A missing name attribute gives a null name.
			province.setName(attributes.getValue("name"));
			province.setCityList(new ArrayList<CityModel>());
			provinces.add(province);
		} else if ("city".equals(qName)) {
			city = new CityModel();
			city.setName(attributes.getValue("name"));
			city.setDistrictList(new ArrayList<DistrictModel>());
			// Attaches to the last province seen, so a city before any province throws
			// NullPointerException.
			province.getCityList().add(city);
		} else if ("district".equals(qName)) {
			// Attaches to the last city seen, so a district before any city throws
			// NullPointerException.
			city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
		}
	}

}
