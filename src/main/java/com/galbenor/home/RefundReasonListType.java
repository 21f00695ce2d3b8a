/*
 * Gson TypeToken that captures ArrayList<Reason>; RefundInfoResponse uses it to parse the refund
 * reasons.
 */
package com.galbenor.home;

import com.galbenor.model.Reason;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class RefundReasonListType extends TypeToken<ArrayList<Reason>> {
    final RefundInfoResponse owner;

    RefundReasonListType(RefundInfoResponse owner) {
        this.owner = owner;
    }
}
