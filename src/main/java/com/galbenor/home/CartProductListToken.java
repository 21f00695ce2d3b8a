package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.entity.CartProduct;

import java.util.ArrayList;

class CartProductListToken extends a_2<ArrayList<CartProduct>> {

    final CartListHandler handler;

    CartProductListToken(CartListHandler handler) {
        this.handler = handler;
    }

}
