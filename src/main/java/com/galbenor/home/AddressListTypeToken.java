package com.galbenor.home;

import com.galbenor.entity.Address;

import java.util.ArrayList;

// Carries the generic type of the address list for JSON parsing.
class AddressListTypeToken extends com.a.a.c.a_2<ArrayList<Address>> {
	
	final AddressListResponseHandler handler;
	/**
	 * A new token is built for each successful address-list response.
	 */
	AddressListTypeToken(AddressListResponseHandler handler) {
		this.handler = handler;
	}

}
