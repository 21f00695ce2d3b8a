/*
 * Runs on the fragment's handler and carries out the auto-scroll cycle: a next message advances
 * the pager one page with a fade, and a resume message only reschedules. Both first remove any
 * pending run of the shared runnable, so ticks don't pile up.
 */
package com.galbenor.circleviewpager;

import android.content.Context;
import android.os.Message;

import com.galbenor.ui.view.MyJazzyViewPager;

class AutoScrollHandler extends ContextHandler{

	final CycleViewPager owner;
	AutoScrollHandler(CycleViewPager owner,Context context) {
		super(context);
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==owner.nextMessage && owner.pageViews.size()!=0){
			if(!owner.dragging){
				int next = owner.currentPosition + 1;
				int max=owner.pageViews.size()+1;
				// Wraps modulo the page count, e.g. 5 pages and current position 4 give next 0.
				next = next % owner.pageViews.size();
				owner.viewPager.setTransition(MyJazzyViewPager.Transition.Fade);
				owner.viewPager.setCurrentItem(next, true);
				
				if (next == max) {
					owner.viewPager.setCurrentItem(1, false);
				}
			}
			owner.lastScrollTime = System.currentTimeMillis();
			owner.handler.removeCallbacks(owner.autoScrollRunnable);
			owner.handler.postDelayed(owner.autoScrollRunnable, owner.intervalMs);
		}else if(msg.what==owner.resumeMessage && owner.pageViews.size()!=0){
			owner.handler.removeCallbacks(owner.autoScrollRunnable);
			owner.handler.postDelayed(owner.autoScrollRunnable, owner.intervalMs);
		}
	}
}
