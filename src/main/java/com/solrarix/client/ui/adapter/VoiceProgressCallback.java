/*
 * Receives the result of loading a voice message's media. On success it stores the file path and
 * duration on the message and, when a view holder is passed, shows the length in whole seconds. On
 * failure it only logs.
 */
package com.solrarix.client.ui.adapter;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.lib.entity.VoiceMessage;
import com.solrarix.client.ui.util.LoadResult;
import com.solrarix.client.ui.util.MediaLoader;

class VoiceProgressCallback implements MediaLoader.LoadCallback {
    final ClientChatListAdapter adapter;

    VoiceProgressCallback(ClientChatListAdapter clientChatListAdapter) {
        adapter = clientChatListAdapter;
    }

    @Override
    public void onSuccess(Message msg, Object holder, LoadResult result) {
        ((VoiceMessage)msg).setFilePath(result.getFilePath());
        ((VoiceMessage)msg).setDuration(result.getDuration());
        // The duration is in milliseconds and has a floor of one second: 450 ms shows "1″" and
        // 2600 ms rounds to "3″".
        double seconds = (float)result.getDuration() / 1000;
        if (seconds < 1)
            seconds = 1;
        // msg must be a VoiceMessage and holder a VoiceHolder, or the casts throw
        // ClassCastException.
        if (holder != null) {
            ((ClientChatListAdapter.VoiceHolder)holder).durationText.setText(String.format("%.0f″", seconds));
        }
    }

    @Override
    public void onFailure(MediaLoader loader, Message msg, Object holder) {
        Logger.w("ClientChatListAdapter", "_R MediaLoader Voice onFailure");
    }
}
