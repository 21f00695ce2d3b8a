/*
 * Click handler for a review button that reports its row position to the EvaluateAdapter's
 * listener, doing nothing when that listener is null.
 */
package com.lanrivo.adapter;

import android.view.View;

class  EvaluateClickListener implements View.OnClickListener {
	private final int position;
	final com.lanrivo.adapter.EvaluateAdapter adapter;
	
	EvaluateClickListener(EvaluateAdapter adapter, int position) { 
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) { 
			adapter.listener.onReviewClick(position);
		}
	}
}
