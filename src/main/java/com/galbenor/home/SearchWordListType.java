package com.galbenor.home;

import com.galbenor.model.SearchModel;

import java.util.ArrayList;

import com.a.a.c.a_2;

class SearchWordListType extends a_2<ArrayList<SearchModel>> {
    final SearchWordsResponse owner;

    SearchWordListType(SearchWordsResponse owner) {
        this.owner = owner;
    }
}
