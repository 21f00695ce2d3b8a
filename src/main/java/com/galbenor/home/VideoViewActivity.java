/*
 * Plays the video URL from the intent extra "url" with Vitamio's VideoView and a MediaController.
 * A GestureDetector fed from onTouchEvent maps vertical drags starting in the right fifth of the
 * screen to music-stream volume, and in the left fifth to window brightness. Both show a shared
 * overlay whose bar width tracks the level. A double tap flips between portrait and landscape.
 * Buffering info events pause playback and show a progress bar with rate texts until buffering
 * ends. When the finger lifts, the saved levels reset and VideoHideHandler gets message 0 half a
 * second later.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenor.R;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoViewActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

	VideoView videoView;
	
	View volumeBrightnessOverlay;
	private ImageView operationBg;
	private ImageView operationPercent;

	private GestureDetector gestureDetector;
	
	/**
	 * -1 means no gesture in progress; the first adjust call of a gesture records the current
	 * level here and shows the overlay.
	 */
	private int savedVolume = -1;
	private float savedBrightness = -1;
	
	private AudioManager audioManager;
	private int maxVolume;
	
	
	private ProgressBar progressBar;
	private TextView downloadRate;
	private TextView loadRate;

	private Handler handler = new VideoHideHandler(this);
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		Vitamio.isInitialized(getApplicationContext());

		setContentView(R.layout.videoview);
		
		initViews();

		setupPlayer();
	}
	
	private void initViews() {
		volumeBrightnessOverlay = findViewById(R.id.operation_volume_brightness);
		operationBg = (ImageView) findViewById(R.id.operation_bg);
		operationPercent = (ImageView) findViewById(R.id.operation_percent);
		
		progressBar = (ProgressBar) findViewById(R.id.probar);
		downloadRate = (TextView) findViewById(R.id.download_rate);
		loadRate = (TextView) findViewById(R.id.load_rate);
	}

	void setupPlayer() {
		String videoUrl = getIntent().getStringExtra("url");
		videoView = (VideoView)findViewById(R.id.surface_view);

		// With no URL the method returns before audioManager and gestureDetector are set, so
		// onTouchEvent skips gestures and the volume and brightness code never runs.
		if (TextUtils.isEmpty(videoUrl)) {
			// Tell the user to provide a media file URL.
			Toast.makeText(
					this,
					"Please edit VideoViewDemo Activity, and set path"
							+ " variable to your media file URL/path",
					Toast.LENGTH_LONG).show();

			return;
		}
		videoView.setVideoPath(videoUrl);

		// Media Controller
		videoView.setMediaController(new MediaController(this));
		videoView.requestFocus();

		// Listeners for media load events
		videoView.setOnInfoListener(this);
		videoView.setOnBufferingUpdateListener(this);
		
		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The detector is created after audioManager and maxVolume, so any gesture it reports can
		// rely on them.
		gestureDetector = new GestureDetector(this, new GestureHandler());

	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
	    // When the detector reports an event handled, the ACTION_UP reset below is skipped for
	    // that event.
	    if (gestureDetector != null && gestureDetector.onTouchEvent(event))
	        return true;

	    // 处理手势结束
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_UP:
	    	resetGestureState();
	        break;
	    }

	    return super.onTouchEvent(event);
	}
	
	private void resetGestureState() {
		// 隐藏
		savedVolume = -1;
		savedBrightness = -1;
		// Removing first leaves only one pending hide message, arriving 500 ms after the last lift
		// even when gestures follow quickly.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 500);
	}
	
	/** 滑动改变声音大小 */
	private void adjustVolume(float percent) {
		if (savedVolume == -1) {
			savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The level is kept at 0 or above so the sum below starts from a valid volume.
			if (savedVolume < 0)
				savedVolume = 0;

			// 显示
			operationBg.setImageResource(R.drawable.video_volumn_bg);
			volumeBrightnessOverlay.setVisibility(View.VISIBLE);
		}

		// percent is the share of screen height dragged upward since the gesture began, and each
		// call works from savedVolume. With max 15, saved 5 and a third of the screen:
		// (int)(15*0.333)=4, so volume 9, then clamped to 0..max.
		int volume = (int) (maxVolume * percent) + savedVolume;
		if (volume > maxVolume)
			volume = maxVolume;
		else if (volume < 0)
			volume = 0;

		// Flag 0 sets the volume without showing the system volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

		// 变更进度条
		ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
		// Integer arithmetic scales the full bar's layout width, for example 200 px * 9 / 15 = 120
		// px. This needs operation_full to have a fixed pixel width in its layout params.
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width * volume / maxVolume;
		operationPercent.setLayoutParams(lp);
	}
	
	/** 滑动改变亮度 */
	private void adjustBrightness(float percent) {
		if (savedBrightness < 0) {
			// The window reports a negative value when it follows the system setting; that and 0
			// both become 0.5, and any small positive value is raised to 0.01 below.
			savedBrightness = getWindow().getAttributes().screenBrightness;
			if (savedBrightness <= 0)
				savedBrightness = 0.5f;
			if (savedBrightness < 0.01f)
				savedBrightness = 0.01f;

			// 显示
			operationBg.setImageResource(R.drawable.video_brightness_bg);
			volumeBrightnessOverlay.setVisibility(View.VISIBLE);
		}

		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		// Saved 0.5 and a downward drag of a quarter screen (percent -0.25) gives 0.25. The clamp
		// to 0.01..1.0 keeps the screen from going fully dark.
		lpa.screenBrightness = savedBrightness + percent;
		if (lpa.screenBrightness > 1.0f)
			lpa.screenBrightness = 1.0f;
		else if (lpa.screenBrightness < 0.01f)
			lpa.screenBrightness = 0.01f;

		getWindow().setAttributes(lpa);

		// 变更进度条
		ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
		// Brightness is already a fraction, so the bar is full width times it: 200 px * 0.25 = 50
		// px.
		float bright = findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness;

		lp.width = (int) bright;
		operationPercent.setLayoutParams(lp);
	}

	@Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
        	videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
        	videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending hide messages are dropped so the handler does not touch views after the activity
        // is gone.
        handler.removeMessages(0);
        if (videoView != null) {
        	videoView.stopPlayback();
        }
    }

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		 // The player's buffered percentage is shown as is, for example "42%".
		 loadRate.setText(percent+"%");   

	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		 switch (what) {   
         case MediaPlayer.MEDIA_INFO_BUFFERING_START:   
        	 	System.out.println("MEDIA_INFO_BUFFERING_START");
        	 	// Only a playing video is paused, so buffering before playback starts leaves the
        	 	// indicators hidden.
        	 	if(videoView.isPlaying()) {
	        	 	System.out.println("isPlaying");
	                videoView.pause();   
	                progressBar.setVisibility(View.VISIBLE); 
	                downloadRate.setText("");     
	                loadRate.setText("");   
	                downloadRate.setVisibility(View.VISIBLE);     
	                loadRate.setVisibility(View.VISIBLE);     
        	 	}
                break;   
         case MediaPlayer.MEDIA_INFO_BUFFERING_END:
        	 	System.out.println("MEDIA_INFO_BUFFERING_END");
                // Buffering end always starts playback, even if the video was not playing when
                // buffering began.
                videoView.start();   
                progressBar.setVisibility(View.GONE);   
                
                downloadRate.setVisibility(View.GONE);     
                loadRate.setVisibility(View.GONE);      
                break;   
			case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                // The event's extra value is shown as plain text with no unit.
                downloadRate.setText(extra+"");   
                break;   
		 }   
		 // Returning true marks every info event as handled.
		 return true;   

	}
	
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

	    @Override
	    public boolean onDoubleTap(MotionEvent e) {
	    	Activity activity = VideoViewActivity.this;
	        // Any orientation other than landscape or portrait leaves the requested orientation
	        // unchanged.
	        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	        	activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        }	    	
	        videoView.setVideoLayout(1, 0.0F);
	        return true;
	    }
	 
	    /**
	     * 滑动
	     */
	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	            float distanceY) {

	        // e1 is the gesture's down event, so its position is the fixed start point that every
	        // scroll step is measured from.
	        float mOldX = e1.getX(), mOldY = e1.getY();
	        int y = (int) e2.getRawY();
	    	
	        WindowManager wm = VideoViewActivity.this.getWindowManager();
	        final DisplayMetrics dm = new DisplayMetrics();
	        wm.getDefaultDisplay().getMetrics(dm);

	        int windowWidth = dm.widthPixels;
	        int windowHeight = dm.heightPixels;

	        // The zones are the outer fifths: on a 1080 px wide screen, x above 864 controls
	        // volume and x below 216 controls brightness, and the middle is ignored.
	        if (mOldX > windowWidth * 4.0 / 5) {// 右边滑动
	        	// Upward drags give a positive share, for example a start at 1500, a current
	        	// position of 1020 and a height of 1920 give 0.25.
	        	float percent = (mOldY  - y) / windowHeight;

	        	adjustVolume(percent);

	        } else if (mOldX < windowWidth / 5.0) {// 左边滑动
	        	float percent = (mOldY  - y) / windowHeight;

	        	adjustBrightness(percent);

	        }
	        return super.onScroll(e1, e2, distanceX, distanceY);
	    }
	}
}
