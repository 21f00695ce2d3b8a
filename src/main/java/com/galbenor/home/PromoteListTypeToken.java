/*
 * Gson type token for ArrayList<Promote>. Subclassing TypeToken keeps the generic element type, so
 * Gson builds Promote objects.
 */
package com.galbenor.home;

import com.galbenor.entity.Promote;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class PromoteListTypeToken extends TypeToken<ArrayList<Promote>> {
    final PromoteListResponseHandler handler;

    PromoteListTypeToken(PromoteListResponseHandler handler) {
        this.handler = handler;
    }
}
