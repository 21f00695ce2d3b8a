package com.galbenor.home;

import com.galbenor.model.ReviewInfo;

import java.util.ArrayList;

class ReviewInfoListType extends com.a.a.c.a_2<ArrayList<ReviewInfo>> {
    final ReviewListResponse owner;

    ReviewInfoListType(ReviewListResponse owner) {
        this.owner = owner;
    }
}
