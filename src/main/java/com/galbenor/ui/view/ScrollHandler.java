/*
 * Handler that moves the shared container offset 6.5 per message toward the limit for its state.
 * On arrival it clamps the offset, sets state 2 and the shown view index, and notifies the scroll
 * listener. Every message ends with a relayout.
 */
package com.galbenor.ui.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	private final ScrollViewContainer container;
	
	ScrollHandler(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public void handleMessage(Message msg) {
		// A zero offset skips the step but still relayouts.
		if (this.container.moveLength != 0.0F) {
			if (this.container.state == 0) {
				this.container.moveLength -= 6.5F;
				if (this.container.moveLength <= -this.container.viewHeight) {
					this.container.moveLength = -this.container.viewHeight;
					this.container.state = 2;
					this.container.currentViewIndex = 1;
					this.container.scrollListener.onShowBottomView();
				}
			} else if (this.container.state == 1) {
				this.container.moveLength += 6.5F;
				if (this.container.moveLength >= 0.0F) {
					this.container.moveLength = 0.0F;
					this.container.state = 2;
					this.container.currentViewIndex = 0;
					this.container.scrollListener.onShowTopView();
				}
			} else {
				this.container.timer.cancel();
			}
		}
		this.container.requestLayout();
	}
}
