package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.model.DeclareCustomsModel;

import java.util.ArrayList;

/**
 * This class is used only for its ArrayList<DeclareCustomsModel> type argument; owner is never
 * read here.
 */
class DeclareCustomsListTypeToken extends a_2<ArrayList<DeclareCustomsModel>> {
	final SettlementCustomsResponseHandler owner ;
	
	DeclareCustomsListTypeToken(SettlementCustomsResponseHandler owner){
		this.owner = owner;
	}
}
