/*
 * Subclassing TypeToken fixes ArrayList<CouponModel> as the type argument, so getType gives Gson
 * the full generic list type for parsing.
 */
package com.galbenor.home;

import com.galbenor.model.CouponModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class CouponListTypeToken extends TypeToken<ArrayList<CouponModel>> {
    final CouponListResponseHandler handler;

    CouponListTypeToken(CouponListResponseHandler couponlistreponsehandler) {
        super();
        handler = couponlistreponsehandler;
    }
}
