package com.galbenor.home;

import com.galbenor.entity.Promote;

import java.util.ArrayList;

/**
 * Supplies the ArrayList<Promote> type for parsing the first page.
 */
class PromoteListTypeToken extends com.a.a.c.a_2<ArrayList<Promote>> {
    final PromoteListResponseHandler handler;

    PromoteListTypeToken(PromoteListResponseHandler handler) {
        this.handler = handler;
    }
}
