package com.galbenor.home;

import com.galbenor.model.CouponModel;

import java.util.ArrayList;

class CouponListTypeToken extends com.a.a.c.a_2<ArrayList<CouponModel>> {
    final CouponListResponseHandler handler;

    CouponListTypeToken(CouponListResponseHandler couponlistreponsehandler) {
        super();
        handler = couponlistreponsehandler;
    }
}
