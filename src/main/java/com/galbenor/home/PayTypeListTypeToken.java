package com.galbenor.home;

import com.galbenor.entity.PayTypeModel;

import java.util.ArrayList;

class PayTypeListTypeToken extends com.a.a.c.a_2<ArrayList<PayTypeModel>> {
    final PayTypeResponseHandler handler;

    PayTypeListTypeToken(PayTypeResponseHandler paytyperesponsehandler) {
        super();
        handler = paytyperesponsehandler;
    }
}
