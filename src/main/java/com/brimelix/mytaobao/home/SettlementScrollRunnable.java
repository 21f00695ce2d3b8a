/*
 * Runnable that scrolls the settlement screen's scroll view back to its top-left corner when run.
 */
package com.brimelix.mytaobao.home;

class SettlementScrollRunnable implements Runnable {
	final SettlementActivity activity;

	SettlementScrollRunnable(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
