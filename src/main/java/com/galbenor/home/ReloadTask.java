/*
 * Runnable that calls loadCart on the given CartFragment when it runs.
 */
package com.galbenor.home;

class ReloadTask implements Runnable {

	final CartFragment page;


	ReloadTask( CartFragment cartFragment ) {
		page = cartFragment;
	}

	@Override
	public void run() {
		page.loadCart();
	}

}
