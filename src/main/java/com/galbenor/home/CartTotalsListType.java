package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.entity.CartTotals;

import java.util.ArrayList;

// Captures the generic list type for JSON parsing.
class CartTotalsListType extends a_2<ArrayList<CartTotals>> {
    final SettlementTotalsHandler settlementHandler;

    /**
     * A new instance is made for each totals parse, bound to the calling handler.
     */
    CartTotalsListType(SettlementTotalsHandler settlementHandler) {
        this.settlementHandler = settlementHandler;
    }
}
