package com.galbenor.home;

import com.galbenor.entity.Promote;

import java.util.ArrayList;

class PromoteListType extends com.a.a.c.a_2<ArrayList<Promote>> {
    final PromoteListResponseHandler owner;

    PromoteListType(PromoteListResponseHandler owner) {
        this.owner = owner;
    }
}
