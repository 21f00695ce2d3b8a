/*
 * Carries one shopping-cart line as a serializable bean: the cart item and product ids, display
 * fields such as name, gallery and manufacture details, and prices kept as strings. It also holds
 * integer stock, purchase quantity, per-customer limit and selection flag. Every accessor stores
 * or returns its field unchanged, so no rule such as qty staying within maxsale or inventory is
 * enforced here.
 */
package com.galbenor.entity;

import java.io.Serializable;

public class CartProduct implements Serializable {

	/**
	 * A fixed version id lets Java serialization accept instances written before a compatible
	 * field change.
	 */
	private static final long serialVersionUID = 1L;

	private String item_id;
	private int inventory;

	private String product_id;
	private String name;
	/**
	 * Price, discount and reference price are strings, so any arithmetic on them needs parsing by
	 * the caller and fails on non-numeric text.
	 */
	private String price;
	private String discount;
	private String gallery;
	private String description_of_manufacture;
	private String country_of_manufacture;
	private String reference_price; // 参考价格
	private int qty; // 购买数量
	private int maxsale;//每人限购数量
	private int isselected; //是否选中

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	
	public int getInventory() {
        return inventory;
    }
	
	public void setInventory(int inventory) {
        this.inventory = inventory;
    }

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getGallery() {
		return gallery;
	}

	public void setGallery(String gallery) {
		this.gallery = gallery;
	}

	public String getDescription_of_manufacture() {
		return description_of_manufacture;
	}

	public void setDescription_of_manufacture(
			String description_of_manufacture) {
		this.description_of_manufacture = description_of_manufacture;
	}

	public String getCountry_of_manufacture() {
		return country_of_manufacture;
	}

	public void setCountry_of_manufacture(
			String country_of_manufacture) {
		this.country_of_manufacture = country_of_manufacture;
	}

	public String getReference_price() {
		return reference_price;
	}

	public void setReference_price(String reference_price) {
		this.reference_price = reference_price;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public int getMaxsale() {
		return maxsale;
	}

	public void setMaxsale(int maxsale) {
		this.maxsale = maxsale;
	}

	public int getIsselected() {
		return isselected;
	}

	public void setIsselected(int isselected) {
		this.isselected = isselected;
	}

}
