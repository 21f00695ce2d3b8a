package com.galbenor.home;

import com.galbenor.entity.CartProduct;

import java.util.ArrayList;

/**
 * Carries the generic type so the converter builds an ArrayList<CartProduct>.
 */
class CartProductListTypeToken2 extends com.a.a.c.a_2<ArrayList<CartProduct>> {
    final CartListResponseHandler handler;

    CartProductListTypeToken2(CartListResponseHandler handler) {
        this.handler = handler;
    }
}
