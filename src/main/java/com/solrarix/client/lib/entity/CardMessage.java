/*
 * A type 25 message that adds a sender code and a card type, read from and written back to the
 * from and card_type JSON keys.
 */
package com.solrarix.client.lib.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CardMessage extends Message {
	private int from;
	private int cardType;

	public CardMessage(JSONObject json) {
		super(json);
		from = json.optInt("from");
		cardType = json.optInt("card_type");
	}

	public CardMessage(int from, int type, String content) {
		super(25, content);
		this.from = from;
		this.cardType = type;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return super.toJson().put("from", from).put("card_type", cardType);
	}
}
