/*
 * Once Vitamio has prepared the media, playback is set to normal speed and the video view's buffer
 * size to 512 * 1024, which is 524288.
 */
package com.galbenor.home;

import io.vov.vitamio.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoViewActivity activity;

	VideoPreparedListener(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);
		activity.videoView.setBufferSize(512 * 1024);
	}
}
