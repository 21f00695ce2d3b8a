/*
 * Holds only the block's image; with no setters, parsing fills it.
 */
package com.galbenor.entity;

/**
 * 首页秒杀块
 */
public class Miaosha {
	private String image;

	public String getImage() {
		return image;
	}
}
