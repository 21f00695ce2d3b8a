/*
 * Serializable holder of one named reason, with a getter only.
 */
package com.galbenor.model;

import java.io.Serializable;

public class Reason implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

}
