package com.galbenor.entity;

/**
 * 首页每周推荐, 目前没有读取任何字段
 */
public class Product {

}
