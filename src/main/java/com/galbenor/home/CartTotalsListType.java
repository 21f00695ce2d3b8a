package com.galbenor.home;

import com.galbenor.entity.CartTotals;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

// Captures the generic list type for JSON parsing.
class CartTotalsListType extends TypeToken<ArrayList<CartTotals>> {
    final SettlementTotalsHandler settlementHandler;

    /**
     * A new instance is made for each totals parse, bound to the calling handler.
     */
    CartTotalsListType(SettlementTotalsHandler settlementHandler) {
        this.settlementHandler = settlementHandler;
    }
}
