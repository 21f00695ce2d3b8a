/*
 * Subclassing TypeToken keeps ArrayList<CartProduct> as a runtime type, so Gson can build a typed
 * list of cart products from JSON.
 */
package com.galbenor.home;

import com.galbenor.entity.CartProduct;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class CartProductListTypeToken extends TypeToken<ArrayList<CartProduct>> {

	final CartFragmentListHandler handler;
	
	CartProductListTypeToken(CartFragmentListHandler handler) {
		this.handler = handler;
	}
	
}
