/*
 * Steps the count in SetNumActivity.peopleNumView down or up, keeping it between 1 and maxNum.
 */
package com.galbenor.home;

import android.view.View;

import com.galbenor.R;

class SetNumClickListener implements View.OnClickListener{
	final SetNumActivity activity;
	
	SetNumClickListener(SetNumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int num;
		switch(v.getId()){
			case R.id.btn_subtract:
				// The text must parse as an integer. A count of 2 drops to 1 and the minus icon
				// turns gray; a count of 1 stays at 1.
				num = Integer.parseInt(activity.peopleNumView.getText().toString());
				if(num > 1){
					num = num -1;
					activity.peopleNumView.setText(String.valueOf(num));
				} 
				
				if(num < 2){
					activity.subtractButton.setImageResource(R.drawable.reduce_gray);
				}
		
				break;
			case R.id.btn_add:
				num = Integer.parseInt(activity.peopleNumView.getText().toString());
				// The minus icon turns black on every plus click, even when maxNum blocks the
				// increase.
				activity.subtractButton.setImageResource(R.drawable.reduce_black);
		
				if(num < activity.maxNum){
					num = num + 1;
					activity.peopleNumView.setText(String.valueOf(num));
				} 
				break;
		}
	}
}
