/*
 * Serializable coupon record holding the redeem code, rule name and description, discount type and
 * value, expiry, use count and two int flags. It has getters only.
 */
package com.galbenor.model;

import java.io.Serializable;

public class CouponModel implements Serializable {

	/**
	 * Fixed serial version. Changing the fields without changing this number can break reading
	 * objects that were serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	private String code; // 兑换码
	private String rule_name;
	private String rule_description;
	private String discount_type; // amount / percent
	private String discount;
	private String expiration_date;
	private int canuse; // 0 不可用
	private String times_used;
	private int overdue; // 0 未过期

	public String getCode() {
		return code;
	}

	public String getRule_name() {
		return rule_name;
	}

	public String getRule_description() {
		return rule_description;
	}

	public String getDiscount_type() {
		return discount_type;
	}

	public String getDiscount() {
		return discount;
	}

	public String getExpiration_date() {
		return expiration_date;
	}

	public int getCanuse() {
		return canuse;
	}

	public String getTimes_used() {
		return times_used;
	}

	public int getOverdue() {
		return overdue;
	}

}
