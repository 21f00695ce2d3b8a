/*
 * Logs a MediaPlayer error during voice playback and returns false. Under MediaPlayer's contract,
 * that reports the error as unhandled, so the player then calls its completion listener.
 */
package com.solrarix.client.ui.adapter;

import android.media.MediaPlayer;

import com.solrarix.client.lib.Logger;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final ClientChatListAdapter.VoiceHolder holder;

    PlaybackErrorListener(ClientChatListAdapter.VoiceHolder voiceHolder) {
        holder = voiceHolder;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("ClientChatListAdapter", "MediaPlayer - onError");
        return false;
    }
}
