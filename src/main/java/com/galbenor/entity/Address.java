/*
 * A shipping address as parsed by Gson in ShippingAddressResponseHandler; it is Serializable, so
 * it can be placed in an Intent extra. The settlement screen treats a null firstname as no
 * address. It uses country_id to decide whether a declaration is required and takes customs_id as
 * the order's default declaration.
 */
package com.galbenor.entity;

import java.io.Serializable;

public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean is_default_shipping; // 默认收货地址
	private String customer_address_id;
	private String firstname; // 收货人
	private String telephone;
	private String country_id; // CN 为大陆地址
	private String region; // 省
	private String city;
	private String street;
	private String postcode;
	private String identity_number; // 身份证号
	private String customs_id;

	public boolean isIs_default_shipping() {
		return is_default_shipping;
	}

	public String getCustomer_address_id() {
		return customer_address_id;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getCountry_id() {
		return country_id;
	}

	public String getRegion() {
		return region;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getIdentity_number() {
		return identity_number;
	}

	public String getCustoms_id() {
		return customs_id;
	}

}
