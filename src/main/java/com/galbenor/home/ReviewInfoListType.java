/*
 * Gson TypeToken that captures ArrayList<ReviewInfo>; ReviewListResponse uses it to parse the
 * first page of reviews.
 */
package com.galbenor.home;

import com.galbenor.model.ReviewInfo;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class ReviewInfoListType extends TypeToken<ArrayList<ReviewInfo>> {
    final ReviewListResponse owner;

    ReviewInfoListType(ReviewListResponse owner) {
        this.owner = owner;
    }
}
