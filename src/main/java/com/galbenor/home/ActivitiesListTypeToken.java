package com.galbenor.home;

import com.a.a.c.a_2;
import com.galbenor.model.ActivitiesModel;

import java.util.ArrayList;

/**
 * This class is used only for its ArrayList<ActivitiesModel> type argument; owner is never read
 * here.
 */
class ActivitiesListTypeToken extends a_2<ArrayList<ActivitiesModel>> {
	final ActivitiesResponse owner;
	
	ActivitiesListTypeToken(ActivitiesResponse owner){
		this.owner = owner;
	}
}
