package com.galbenor.home;

import com.galbenor.entity.Address;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

// Carries the generic type of the address list for JSON parsing.
class AddressListTypeToken extends TypeToken<ArrayList<Address>> {
	
	final AddressListResponseHandler handler;
	/**
	 * A new token is built for each successful address-list response.
	 */
	AddressListTypeToken(AddressListResponseHandler handler) {
		this.handler = handler;
	}

}
