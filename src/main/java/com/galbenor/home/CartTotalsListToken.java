/*
 * Gson TypeToken subclass whose getType gives ArrayList<CartTotals>, so the cart totals handler
 * can turn a JSON array into that generic list.
 */
package com.galbenor.home;

import com.google.gson.reflect.TypeToken;
import com.galbenor.entity.CartTotals;

import java.util.ArrayList;

class CartTotalsListToken extends TypeToken<ArrayList<CartTotals>> {

	final CartTotalsResponseHandler outer;


	CartTotalsListToken(CartTotalsResponseHandler loadTotalsResponseHandler) {
		outer = loadTotalsResponseHandler;
	}

}
