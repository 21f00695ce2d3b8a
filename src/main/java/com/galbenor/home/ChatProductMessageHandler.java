/*
 * Chat message filter registered by the customer-service button. While the activity's
 * sendProductCard flag is set and product details are loaded, it adds a JSON card with the product
 * name and url to the outgoing message and clears the flag.
 */
package com.galbenor.home;

import org.json.JSONException;
import org.json.JSONObject;

class ChatProductMessageHandler implements com.solrarix.client.ui.callback.MessageFilter {
    final ProductButtonClickListener clickListener;

    ChatProductMessageHandler(ProductButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Attaches the product name and link to the next outgoing chat message, once.
    @Override
    public com.solrarix.client.lib.entity.Message filterMessage(com.solrarix.client.lib.entity.Message message) {
        if (!this.clickListener.activity.sendProductCard) {
            return message;
        }
        // With no details loaded the flag stays set, so a later message can still carry the card.
        if (this.clickListener.activity.productDetails != null) {
            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put("商品名称", this.clickListener.activity.productDetails.getName());
                dataJson.put("url", this.clickListener.activity.productDetails.getUrl());
            } catch (JSONException e) {
                // A put failure is only logged. The card is still attached with whatever keys were
                // added.
                e.printStackTrace();
            }
            message.setCustomContent(dataJson);
            this.clickListener.activity.sendProductCard = false;
        }
        return message;
    }
}
