package com.galbenor.home;

import com.galbenor.model.ReviewInfo;

import java.util.ArrayList;

class ReviewInfoMoreListType extends com.a.a.c.a_2<ArrayList<ReviewInfo>> {
    final ReviewListResponse owner;

    ReviewInfoMoreListType(ReviewListResponse owner) {
        this.owner = owner;
    }
}
