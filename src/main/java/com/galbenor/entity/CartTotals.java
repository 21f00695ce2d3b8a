/*
 * One title-and-amount line of the cart totals; amounts stay strings and are shown exactly as
 * received.
 */
package com.galbenor.entity;

public class CartTotals {

	private String title; // 小计、运费、折扣、总计...
	private String amount;

	public String getTitle() {
		return title;
	}

	public String getAmount() {
		return amount;
	}

}
