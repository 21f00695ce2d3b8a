/*
 * Gson TypeToken that captures ArrayList<RePayTypeModel>; RePayPaymentInfoResponse uses it to
 * parse the payment method list.
 */
package com.galbenor.home;

import com.galbenor.entity.RePayTypeModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class RePayTypeListType extends TypeToken<ArrayList<RePayTypeModel>> {

    final RePayPaymentInfoResponse owner;

    RePayTypeListType(RePayPaymentInfoResponse owner) {
        this.owner = owner;
    }
}
