/*
 * Subclassing TypeToken fixes ArrayList<PayTypeModel> as the type argument, so getType gives Gson
 * the generic list type for the pay type array.
 */
package com.galbenor.home;

import com.galbenor.entity.PayTypeModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class PayTypeListTypeToken extends TypeToken<ArrayList<PayTypeModel>> {
    final PayTypeResponseHandler handler;

    PayTypeListTypeToken(PayTypeResponseHandler paytyperesponsehandler) {
        super();
        handler = paytyperesponsehandler;
    }
}
