/*
 * When voice playback finishes, stops the row's playing animation, releases the player and clears
 * the adapter's mediaPlayer field.
 */
package com.solrarix.client.ui.adapter;

import android.media.MediaPlayer;

import com.solrarix.client.lib.Logger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ClientChatListAdapter.PlaybackState holder;

    PlaybackCompletionListener(ClientChatListAdapter.PlaybackState playbackState) {
        holder = playbackState;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.i("ClientChatListAdapter", "MediaPlayer - completePlaying");

        // 停止播放动画、释放资源
        holder.animation.stop();
        // A released player can't be reused, so the adapter's reference is cleared next and it no
        // longer holds a dead player.
        mp.release();
        holder.adapter.mediaPlayer = null;
    }
}
