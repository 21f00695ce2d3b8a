package com.galbenor.home;

import com.galbenor.model.Reason;

import java.util.ArrayList;

class RefundReasonListType extends com.a.a.c.a_2<ArrayList<Reason>> {
    final RefundInfoResponse owner;

    RefundReasonListType(RefundInfoResponse owner) {
        this.owner = owner;
    }
}
