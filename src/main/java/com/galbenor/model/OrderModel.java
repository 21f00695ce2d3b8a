/*
 * Order summary for a list row, with id, creation time, status, item count and total as strings, a
 * review flag int, the CartProduct items and the Track list.
 */
package com.galbenor.model;

import com.galbenor.entity.CartProduct;
import java.util.ArrayList;

public class OrderModel {

	private String increment_id;
	private String create_at;
	private String status;
	private String total_item;
	private String grand_total;
	/**
	 * A plain int, so it reads 0, not null, when never set.
	 */
	private int isCanReview;
	private ArrayList<CartProduct> items;
	private ArrayList<Track> track;

	public String getIncrement_id() {
		return increment_id;
	}

	public String getCreate_at() {
		return create_at;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_item() {
		return total_item;
	}

	public String getGrand_total() {
		return grand_total;
	}

	public int getIsCanReview() {
		return isCanReview;
	}

	public ArrayList<CartProduct> getItems() {
		return items;
	}

	public ArrayList<Track> getTrack() {
		return track;
	}

}
