/*
 * Periodic tick that asks the handler either to advance a page or only to reschedule.
 */
package com.galbenor.circleviewpager;

class AutoScrollRunnable implements Runnable{
	
	final CycleViewPager owner;

	AutoScrollRunnable(CycleViewPager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// The cycle ends here once the activity is gone or finishing, or auto-play is off.
		if (owner.getActivity() != null && !owner.getActivity().isFinishing() && owner.autoPlaying) {
			// With intervalMs 5000, a swipe 2 s ago reschedules instead of advancing.
			if(System.currentTimeMillis()-owner.lastScrollTime>owner.intervalMs-500){
				owner.handler.sendEmptyMessage(owner.nextMessage);
			}else{
				owner.handler.sendEmptyMessage(owner.resumeMessage);
			}
		}
	}
}
