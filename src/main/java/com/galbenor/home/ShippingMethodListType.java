/*
 * Gson type token for ArrayList<ShippingMethod>, which ShippingMethodListHandler creates when it
 * parses the result array. The handler reference is only stored.
 */
package com.galbenor.home;

import com.galbenor.entity.ShippingMethod;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

// Captures the generic list type for JSON parsing.
class ShippingMethodListType extends TypeToken<ArrayList<ShippingMethod>> {
    final ShippingMethodListHandler shippingMethodHandler;

    ShippingMethodListType(ShippingMethodListHandler shippingMethodListHandler) {
        this.shippingMethodHandler = shippingMethodListHandler;
    }
}
