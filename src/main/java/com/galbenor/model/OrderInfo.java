/*
 * Read-only detail of one order. It holds the ids and status, time strings, tracking data, payment
 * method, amounts kept as strings, a refund flag and label, the nested shipping address, a Track
 * list and the CartProduct items. Nothing in the class assigns the fields, so each getter returns
 * null, or 0 for the int, until the object is filled from outside.
 */
package com.galbenor.model;

import com.galbenor.entity.CartProduct;
import java.util.ArrayList;

public class OrderInfo {

	private String increment_id;
	private String status;
	private String create_at;
	private String cancel_at; // 付款截止时间
	private String tracking_title;
	private String tracking_number;
	private String payment_method;
	/**
	 * All amounts are strings, so callers must parse them before doing arithmetic, and a null or
	 * non-numeric value fails that parse.
	 */
	private String subtotal;
	private String shipping_amount;
	private String discount_amount;
	private String grand_total;
	private int isCanOrefund; // 0 不可退款
	private String orefund_status_label;
	private ShippingAddress shipping_address;
	private ArrayList<Track> track;
	private ArrayList<CartProduct> items;

	public String getIncrement_id() {
		return increment_id;
	}

	public String getStatus() {
		return status;
	}

	public String getCreate_at() {
		return create_at;
	}

	public String getCancel_at() {
		return cancel_at;
	}

	public String getTracking_title() {
		return tracking_title;
	}

	public String getTracking_number() {
		return tracking_number;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public String getShipping_amount() {
		return shipping_amount;
	}

	public String getDiscount_amount() {
		return discount_amount;
	}

	public String getGrand_total() {
		return grand_total;
	}

	public int getIsCanOrefund() {
		return isCanOrefund;
	}

	public String getOrefund_status_label() {
		return orefund_status_label;
	}

	public ShippingAddress getShipping_address() {
		return shipping_address;
	}

	public ArrayList<Track> getTrack() {
		return track;
	}

	public ArrayList<CartProduct> getItems() {
		return items;
	}

	/**
	 * Static nested class, so an address needs no enclosing OrderInfo instance. It holds the
	 * recipient's name, phone, country, city and street.
	 */
	public static class ShippingAddress {

		private String name;
		private String telephone;
		private String country_name;
		private String city;
		private String street;

		public String getName() {
			return name;
		}

		public String getTelephone() {
			return telephone;
		}

		public String getCountry_name() {
			return country_name;
		}

		public String getCity() {
			return city;
		}

		public String getStreet() {
			return street;
		}

	}

}
