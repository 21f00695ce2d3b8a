package com.galbenor.model;

/**
 * Holds an integer number, an upgrade note and a download URL through plain accessors. Until set,
 * number is 0 and the strings are null.
 */
public class CheckUp {
	
	private int number;
	private String upgrade_note;
	private String download_url;
	
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public String getUpgrade_note() {
		return upgrade_note;
	}
	public void setUpgrade_note(String upgrade_note) {
		this.upgrade_note = upgrade_note;
	}
	public String getDownload_url() {
		return download_url;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
}
