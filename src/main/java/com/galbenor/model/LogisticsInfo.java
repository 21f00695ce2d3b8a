/*
 * One tracking step, with its text and time string, read-only.
 */
package com.galbenor.model;

public class LogisticsInfo {

	private String context;
	private String ftime;

	public String getContext() {
		return context;
	}

	public String getFtime() {
		return ftime;
	}

}
