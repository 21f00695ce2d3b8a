/*
 * Gson TypeToken that captures ArrayList<Promote>, so list JSON is parsed with its element type
 * kept.
 */
package com.galbenor.home;

import com.galbenor.entity.Promote;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class PromoteListType extends TypeToken<ArrayList<Promote>> {
    final PromoteListResponseHandler owner;

    PromoteListType(PromoteListResponseHandler owner) {
        this.owner = owner;
    }
}
