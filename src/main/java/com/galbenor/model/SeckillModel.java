/*
 * One time-limited sale session, holding a title, start and end time strings, an isstart int flag
 * and the ProductDetails sold in it. It has getters only.
 */
package com.galbenor.model;

import com.galbenor.entity.ProductDetails;
import java.util.ArrayList;

public class SeckillModel {

	private String title;
	private String starttime;
	private String endtime;
	private int isstart; // 1 进行中
	private ArrayList<ProductDetails> result;

	public String getTitle() {
		return title;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public int getIsstart() {
		return isstart;
	}

	public ArrayList<ProductDetails> getResult() {
		return result;
	}

}
