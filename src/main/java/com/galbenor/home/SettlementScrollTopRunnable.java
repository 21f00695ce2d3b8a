/*
 * Scrolls SettlementActivity.scrollView to x 0, y 0 each time it is run.
 */
package com.galbenor.home;

class SettlementScrollTopRunnable implements Runnable{
	final SettlementActivity activity;
	
	SettlementScrollTopRunnable(SettlementActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		 activity.scrollView.scrollTo(0, 0);
	}
}
