package com.galbenor.home;

import com.galbenor.entity.RePayTypeModel;

import java.util.ArrayList;

class RePayTypeListType extends com.a.a.c.a_2<ArrayList<RePayTypeModel>> {

    final RePayPaymentInfoResponse owner;

    RePayTypeListType(RePayPaymentInfoResponse owner) {
        this.owner = owner;
    }
}
