/*
 * Keeps a time format string in step with the system's 12/24-hour setting. A ContentObserver on
 * all system settings recomputes the format on every change. It is registered at construction and
 * unregistered on detach. It is registered again only on a reattach that follows a detach, so the
 * first attach does not register it twice.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CountDownDigitalClock extends DigitalClock {
	private boolean detached = false;
	private SettingsObserver observer;
	Calendar calendar;
	String format;
	
    public CountDownDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerObserver(context);	
    }
    
    private void registerObserver(Context context){
        // The calendar is created only once, so re-registering after a reattach keeps the same
        // instance.
        if (calendar == null) calendar = Calendar.getInstance();
        
        observer = new SettingsObserver();
        
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, observer);
        
        updateFormat();
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	if (detached) registerObserver(getContext());
    	detached = false;
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	detached = true;
    	getContext().getContentResolver().unregisterContentObserver(observer);
    }
    
    private boolean use24HourFormat() {
    	return DateFormat.is24HourFormat(getContext());
    }
    
    private void updateFormat(){
    	if(use24HourFormat()){
    		format = "k:mm";
    	}
    	else{
    		format = "h:mm aa";
    	}
    }
    
    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            // new Handler() binds to the constructing thread's looper, so onChange, and with it
            // updateFormat, runs on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
        	updateFormat();
        }
    }
}
