/*
 * Shipment record for an order, holding the order id, carrier name, waybill number and the list of
 * LogisticsInfo tracking steps. It has getters only.
 */
package com.galbenor.model;

import java.util.ArrayList;

public class Logistics {

	private String orderid;
	private String title; // 快递公司
	private String number; // 运单号
	private ArrayList<LogisticsInfo> track;

	public String getOrderid() {
		return orderid;
	}

	public String getTitle() {
		return title;
	}

	public String getNumber() {
		return number;
	}

	public ArrayList<LogisticsInfo> getTrack() {
		return track;
	}

}
