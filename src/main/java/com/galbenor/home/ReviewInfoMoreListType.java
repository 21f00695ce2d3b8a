/*
 * Gson TypeToken that captures ArrayList<ReviewInfo>; ReviewListResponse uses it to parse pages
 * added after the first.
 */
package com.galbenor.home;

import com.galbenor.model.ReviewInfo;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class ReviewInfoMoreListType extends TypeToken<ArrayList<ReviewInfo>> {
    final ReviewListResponse owner;

    ReviewInfoMoreListType(ReviewListResponse owner) {
        this.owner = owner;
    }
}
