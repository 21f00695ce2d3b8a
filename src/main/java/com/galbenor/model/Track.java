/*
 * A bean for one tracking entry of an order: order id, title, tracking number, entry id, info text
 * and time. All are strings with plain getters and setters and no checks. Nothing links the
 * fields, so order_id and track_id are set on their own, and the time is stored unparsed.
 */
package com.galbenor.model;

public class Track {
	
	private String order_id;
	private String track_title;
	private String track_number;
	private String track_id;
	private String track_info;
	private String track_time;
	
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getTrack_title() {
		return track_title;
	}
	public void setTrack_title(String track_title) {
		this.track_title = track_title;
	}
	public String getTrack_number() {
		return track_number;
	}
	public void setTrack_number(String track_number) {
		this.track_number = track_number;
	}
	public String getTrack_id() {
		return track_id;
	}
	public void setTrack_id(String track_id) {
		this.track_id = track_id;
	}
	public String getTrack_info() {
		return track_info;
	}
	public void setTrack_info(String track_info) {
		this.track_info = track_info;
	}
	public String getTrack_time() {
		return track_time;
	}
	public void setTrack_time(String track_time) {
		this.track_time = track_time;
	}

}
