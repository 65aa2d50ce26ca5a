/*
 * Handles the car picker's buttons. Back closes the picker, and confirm opens the add-car screen
 * without asking it for a result, leaving the picker open underneath.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.view.AddNewCarActivity;

class PickCarClickListener implements View.OnClickListener {

	final PickCarActivity activity;
	PickCarClickListener(PickCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backButton){
			activity.finish();
		}else if(v == activity.confirmButton){
			Intent intent = new Intent(activity,AddNewCarActivity.class);
			activity.startActivity(intent);
			
		}
		
	}

}
