package com.galbenor.home;

import com.galbenor.model.SearchModel;

import java.util.ArrayList;

import com.a.a.c.a_2;

class SearchWordRenderListType extends a_2<ArrayList<SearchModel>> {
    final SearchWordsRenderResponse owner;

    SearchWordRenderListType(SearchWordsRenderResponse owner) {
        this.owner = owner;
    }
}
