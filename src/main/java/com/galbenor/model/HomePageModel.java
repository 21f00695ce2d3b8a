/*
 * Groups the parts of a home page. slides, tejia and zhutiguan are Zhutiguan lists, everyweek is a
 * Product list, miaosha is one Miaosha object and banner2 is a Banner list. Each field has a plain
 * getter and setter and is null until set.
 */
package com.galbenor.model;

import com.galbenor.entity.Banner;
import com.galbenor.entity.Miaosha;
import com.galbenor.entity.Product;
import com.galbenor.entity.Zhutiguan;

import java.util.ArrayList;

public class HomePageModel {
	private ArrayList<Zhutiguan>  slides;
	private ArrayList<Product>  everyweek;
	private ArrayList<Zhutiguan> tejia;
	private ArrayList<Zhutiguan> zhutiguan;
	/**
	 * Unlike the other fields, miaosha is a single object rather than a list.
	 */
	private Miaosha miaosha;
	private ArrayList<Banner> banner2;
	
	public ArrayList<Zhutiguan> getSlides() {
		return slides;
	}
	public void setSlides(ArrayList<Zhutiguan> slides) {
		this.slides = slides;
	}
	public ArrayList<Product> getEveryweek() {
		return everyweek;
	}
	public void setEveryweek(ArrayList<Product> everyweek) {
		this.everyweek = everyweek;
	}
	public ArrayList<Zhutiguan> getTejia() {
		return tejia;
	}
	public void setTejia(ArrayList<Zhutiguan> tejia) {
		this.tejia = tejia;
	}
	public Miaosha getMiaosha() {
		return miaosha;
	}
	public void setMiaosha(Miaosha miaosha) {
		this.miaosha = miaosha;
	}
	public ArrayList<Banner> getBanner2() {
		return banner2;
	}
	public void setBanner2(ArrayList<Banner> banner2) {
		this.banner2 = banner2;
	}
	public ArrayList<Zhutiguan> getZhutiguan() {
		return zhutiguan;
	}
	public void setZhutiguan(ArrayList<Zhutiguan> zhutiguan) {
		this.zhutiguan = zhutiguan;
	}
}
