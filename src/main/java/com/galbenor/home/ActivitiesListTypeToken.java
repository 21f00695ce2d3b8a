/*
 * Gson type token that captures ArrayList<ActivitiesModel> so a JSON array can be parsed into that
 * list type.
 */
package com.galbenor.home;

import com.galbenor.model.ActivitiesModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

class ActivitiesListTypeToken extends TypeToken<ArrayList<ActivitiesModel>> {
	final ActivitiesResponse owner;
	
	ActivitiesListTypeToken(ActivitiesResponse owner){
		this.owner = owner;
	}
}
