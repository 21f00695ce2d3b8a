package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.entity.ShippingMethod;

import java.util.ArrayList;

// Captures the generic list type for JSON parsing.
class ShippingMethodListType extends a_2<ArrayList<ShippingMethod>> {
    final ShippingMethodListHandler shippingMethodHandler;

    /**
     * Created fresh for each parse, tied to the handler parsing the method list.
     */
    ShippingMethodListType(ShippingMethodListHandler shippingMethodListHandler) {
        this.shippingMethodHandler = shippingMethodListHandler;
    }
}
