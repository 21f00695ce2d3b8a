/*
 * Builds message entities, either by parsing a received JSON object or by wrapping local content
 * to send. parseMessage reads the integer message_type and picks the matching entity class, which
 * then reads the rest of the same JSON itself. Unknown types become UnknownMessage instead of
 * causing an error. A single shared instance is created lazily through a holder class, while
 * createVoiceMessage is static and needs no instance.
 */
package com.solrarix.client.lib;

import com.solrarix.client.lib.entity.CardMessage;
import com.solrarix.client.lib.entity.EventMessage;
import com.solrarix.client.lib.entity.ImageMessage;
import com.solrarix.client.lib.entity.LocationMessage;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.lib.entity.TextMessage;
import com.solrarix.client.lib.entity.UnknownMessage;
import com.solrarix.client.lib.entity.VideoMessage;
import com.solrarix.client.lib.entity.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息生成工厂类
 */
public class MessageFactory {
    /**
     * The holder's static field is set up by the JVM the first time getInstance touches it, so
     * there is one instance without explicit locking.
     */
    private static class InstanceHolder {
        static MessageFactory instance = new MessageFactory();
    }

    public static MessageFactory getInstance() {
        return MessageFactory.InstanceHolder.instance;
    }

    public Message parseMessage(JSONObject json) throws JSONException {
        // A missing or non-integer message_type throws JSONException to the caller. For example, 6
        // gives a VoiceMessage and 4 gives an UnknownMessage.
        int mtype = json.getInt("message_type");
        Message message;
        switch (mtype) {
            case 1:
                message = new TextMessage(json);
                break;
            case 2:
                message = new ImageMessage(json);
                break;
            case 3:
                message = new VideoMessage(json);
                break;
            case 6:
                message = new VoiceMessage(json);
                break;
            case 9:
                message = new LocationMessage(json);
                break;
            case 10:
                message = new EventMessage(json);
                break;
            case 25:
                message = new CardMessage(json);
                break;
            default:
                message = new UnknownMessage(json);
        }
        return message;
    }

    public TextMessage createTextMessage(String content) {
        return new TextMessage(content);
    }

    public CardMessage createCardMessage(int from, int type, String content) {
        return new CardMessage(from, type, content);
    }

    public ImageMessage createImageMessage(String filePath) {
        return new ImageMessage(filePath);
    }

    public static VoiceMessage createVoiceMessage(String localPath) {
        return new VoiceMessage(localPath);
    }
}
