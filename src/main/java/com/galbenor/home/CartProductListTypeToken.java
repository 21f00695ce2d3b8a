package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.entity.CartProduct;

import java.util.ArrayList;

class CartProductListTypeToken extends a_2<ArrayList<CartProduct>> {

	final CartListHandler2 handler;
	
	CartProductListTypeToken(CartListHandler2 handler) {
		this.handler = handler;
	}
	
}
