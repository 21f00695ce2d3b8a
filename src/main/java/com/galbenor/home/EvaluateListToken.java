/*
 * Gson TypeToken subclass whose getType gives ArrayList<EvaluateModel>, used when the product
 * review list reply is parsed.
 */
package com.galbenor.home;

import com.google.gson.reflect.TypeToken;
import com.galbenor.model.EvaluateModel;

import java.util.ArrayList;

class EvaluateListToken extends TypeToken<ArrayList<EvaluateModel>> {

	final EvaluateProductListResponseHandler outer;


	EvaluateListToken( EvaluateProductListResponseHandler evaluateProductListResponseHandler ) {
		outer = evaluateProductListResponseHandler;
	}

}
