/*
 * Gson TypeToken subclass whose getType gives ArrayList<DeclareCustomsModel>, used when the
 * declaration list reply is parsed.
 */
package com.galbenor.home;

import com.google.gson.reflect.TypeToken;
import com.galbenor.model.DeclareCustomsModel;

import java.util.ArrayList;

class DeclareCustomsListToken extends TypeToken<ArrayList<DeclareCustomsModel>> {

	final DeclareCustomsListResponseHandler outer;


	DeclareCustomsListToken( DeclareCustomsListResponseHandler declareCustomsListResponseHandler ) {
		outer = declareCustomsListResponseHandler;
	}

}
