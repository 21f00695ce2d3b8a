package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.entity.CartTotals;

import java.util.ArrayList;

class CartTotalsTypeToken extends a_2<ArrayList<CartTotals>> {

	final CartActivityTotalsHandler handler;
	
	CartTotalsTypeToken(CartActivityTotalsHandler handler) {
		this.handler = handler;
	}
	
}
