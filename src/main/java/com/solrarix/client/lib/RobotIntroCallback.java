/*
 * Turns the HTTP reply for a robot's introduction into a text message delivered to the agent's
 * listener. On success the body is decoded with JsonUtils.decode. Only when state is "ok" is
 * robot.intro wrapped as a TextMessage stamped with the agent's session id and the current time in
 * seconds. Delivery goes through the agent's handler when one exists and otherwise straight to the
 * message listener. Parse errors and HTTP failures are only logged.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.entity.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

class RobotIntroCallback extends HttpCallback {
    final com.solrarix.client.lib.ClientAgent agent;

    RobotIntroCallback(com.solrarix.client.lib.ClientAgent clientAgent, Context context) {
        super(context);
        agent = clientAgent;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {

        Logger.debug("ClientAgent", "responseString:" + JsonUtils.decode(responseString));
        try {
            JSONObject response = new JSONObject(JsonUtils.decode(responseString));
            // getString throws when state or, below, robot or intro is absent, so a malformed
            // reply ends in the catch and nothing is delivered.
            String state = response.getString("state");
            if (state.equals("ok")) {
                JSONObject robot = response.getJSONObject("robot");
                String intro = robot.getString("intro");
                if (intro != null) {
                    TextMessage textMessage = MessageFactory.getInstance().createTextMessage(intro);
                    textMessage.setDirection(2);
                    textMessage.setSessionId(agent.sessionId);
                    // Dividing milliseconds by 1000 stores whole seconds; for example, 1500 ms
                    // becomes 1.
                    textMessage.setCreateTime(JsonUtils.currentTimeMillis() / 1000L);
                    // Posting to the handler runs the delivery on the handler's thread. Without a
                    // handler, the listener is called on the thread running this callback.
                    if (agent.handler != null) {
                        agent.handler.post(new ClientAgent.MessageRunnable(textMessage));
                    } else if (agent.getMessageListener() != null) {
                        agent.getMessageListener().onMessage(textMessage);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        Logger.error("ClientAgent", "statusCode:" + statusCode + " responseString:" + responseString);
    }
}
