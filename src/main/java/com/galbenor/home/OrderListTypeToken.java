/*
 * Subclassing TypeToken fixes ArrayList<OrderModel> as the type argument, so getType gives Gson
 * the generic list type for the order array.
 */
package com.galbenor.home;

import com.galbenor.model.OrderModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderModel>> {
    final OrderListResponseHandler handler;

    OrderListTypeToken(OrderListResponseHandler orderlistreponsehandler) {
        super();
        handler = orderlistreponsehandler;
    }
}
