/*
 * A Serializable bean that holds a customs record id, a customer id and an identity type, number
 * and name. All of them are strings with plain getters and setters, and nothing is validated.
 */
package com.galbenor.model;

import java.io.Serializable;

public class DeclareCustomsModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible. Change it only to reject the older serialized forms on purpose.
	 */
	private static final long serialVersionUID = 1L;

	private String customs_id;
	private String customer_id;
	private String identity_type;
	private String identity_number;
	private String identity_name;

	public String getCustoms_id() {
		return customs_id;
	}

	public void setCustoms_id(String customs_id) {
		this.customs_id = customs_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getIdentity_type() {
		return identity_type;
	}

	public void setIdentity_type(String identity_type) {
		this.identity_type = identity_type;
	}

	public String getIdentity_number() {
		return identity_number;
	}

	public void setIdentity_number(String identity_number) {
		this.identity_number = identity_number;
	}

	public String getIdentity_name() {
		return identity_name;
	}

	public void setIdentity_name(String identity_name) {
		this.identity_name = identity_name;
	}


}
