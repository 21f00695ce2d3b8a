/*
 * Subclassing TypeToken keeps ArrayList<CartTotals> as a runtime type, so Gson can build a typed
 * totals list from the "result" array.
 */
package com.galbenor.home;

import com.galbenor.entity.CartTotals;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class CartTotalsTypeToken extends TypeToken<ArrayList<CartTotals>> {

	final CartActivityTotalsHandler handler;
	
	CartTotalsTypeToken(CartActivityTotalsHandler handler) {
		this.handler = handler;
	}
	
}
