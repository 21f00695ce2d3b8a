/*
 * One entry holding a user avatar, a name, an int amount and a description. The amount is 0 when
 * unset.
 */
package com.galbenor.model;

public class ShareTopModel {

	private String user_avatar;
	private String name;
	private int amount;
	private String desc;

	public String getUser_avatar() {
		return user_avatar;
	}

	public String getName() {
		return name;
	}

	public int getAmount() {
		return amount;
	}

	public String getDesc() {
		return desc;
	}

}
