/*
 * Stores a loaded voice message's file path and duration on the message and shows its length on
 * the row's holder when one is given. When the load fails it logs and redraws the whole list.
 */
package com.solrarix.client.ui.adapter;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.lib.entity.VoiceMessage;
import com.solrarix.client.ui.util.LoadResult;
import com.solrarix.client.ui.util.MediaLoader;

class VoiceRefreshCallback implements MediaLoader.LoadCallback {
    final ClientChatListAdapter adapter;

    VoiceRefreshCallback(ClientChatListAdapter clientChatListAdapter) {
        adapter = clientChatListAdapter;
    }

    @Override
    public void onSuccess(Message msg, Object holder, LoadResult result) {
        ((VoiceMessage)msg).setFilePath(result.getFilePath());
        ((VoiceMessage)msg).setDuration(result.getDuration());
        // Milliseconds become seconds with a floor of one: 0 ms shows "1″", and 1500 ms shows "2″"
        // because %.0f rounds half up.
        double seconds = (float)result.getDuration() / 1000;
        if (seconds < 1)
            seconds = 1;
        if (holder != null) {
            ((ClientChatListAdapter.VoiceHolder)holder).durationText.setText(String.format("%.0f″", seconds));
        }
    }

    @Override
    public void onFailure(MediaLoader loader, Message msg, Object holder) {
        Logger.w("ClientChatListAdapter", "_L MediaLoader Voice onFailure");
        // 语音下载失败需要刷新page
        adapter.notifyDataSetChanged();
    }
}
