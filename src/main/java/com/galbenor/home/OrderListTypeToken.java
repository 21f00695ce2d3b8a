package com.galbenor.home;

import com.galbenor.model.OrderModel;

import java.util.ArrayList;

class OrderListTypeToken extends com.a.a.c.a_2<ArrayList<OrderModel>> {
    final OrderListResponseHandler handler;

    OrderListTypeToken(OrderListResponseHandler orderlistreponsehandler) {
        super();
        handler = orderlistreponsehandler;
    }
}
