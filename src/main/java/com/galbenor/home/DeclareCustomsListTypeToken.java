/*
 * Gson type token for ArrayList<DeclareCustomsModel>, used by SettlementCustomsResponseHandler to
 * parse its result array.
 */
package com.galbenor.home;

import com.galbenor.model.DeclareCustomsModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class DeclareCustomsListTypeToken extends TypeToken<ArrayList<DeclareCustomsModel>> {
	final SettlementCustomsResponseHandler owner ;
	
	DeclareCustomsListTypeToken(SettlementCustomsResponseHandler owner){
		this.owner = owner;
	}
}
