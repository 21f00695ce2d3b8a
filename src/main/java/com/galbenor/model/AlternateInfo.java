/*
 * Holds landing-page content text, a category name and a list of Promote entries through plain
 * accessors with no checks. The list is returned by reference, so a caller that changes it changes
 * this object.
 */
package com.galbenor.model;

import com.galbenor.entity.Promote;

import java.util.ArrayList;

public class AlternateInfo {
	
	private String langing_page_content;
	private String category_name;
	private ArrayList<Promote> list;
	public String getLanging_page_content() {
		return langing_page_content;
	}
	public void setLanging_page_content(String langing_page_content) {
		this.langing_page_content = langing_page_content;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public ArrayList<Promote> getList() {
		return list;
	}
	public void setList(ArrayList<Promote> list) {
		this.list = list;
	}	

}
