/*
 * Subclassing TypeToken records ArrayList<CartProduct> as a runtime Type. Gson needs this because
 * erasure drops the element type from a plain class literal.
 */
package com.galbenor.home;

import com.galbenor.entity.CartProduct;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Carries the generic type so the converter builds an ArrayList<CartProduct>.
 */
class ProductCartListTypeToken extends TypeToken<ArrayList<CartProduct>> {
    final CartListResponseHandler handler;

    ProductCartListTypeToken(CartListResponseHandler handler) {
        this.handler = handler;
    }
}
