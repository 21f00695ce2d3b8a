/*
 * Scroller that ignores any requested duration and runs every scroll for its own, 600 ms until
 * setDuration changes it, so page changes take a set time.
 */
package com.galbenor.circleviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {  
  
    private int duration = 600;  
  
    public FixedDurationScroller(Context context, Interpolator interpolator) {  
        super(context, interpolator);  
    }  
  
    @Override  
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {  
        super.startScroll(startX, startY, dx, dy, this.duration);  
    }  
  
    @Override  
    public void startScroll(int startX, int startY, int dx, int dy) {  
        super.startScroll(startX, startY, dx, dy, this.duration);  
    }  
  
    public void setDuration(int duration) {  
        this.duration = duration;  
    }  
}
