/*
 * Subclassing TypeToken with the concrete ArrayList<CartProduct> argument keeps that generic type
 * readable at runtime for Gson.fromJson.
 */
package com.galbenor.home;

import com.galbenor.entity.CartProduct;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class CartProductListToken extends TypeToken<ArrayList<CartProduct>> {

    final CartListHandler handler;

    CartProductListToken(CartListHandler handler) {
        this.handler = handler;
    }

}
