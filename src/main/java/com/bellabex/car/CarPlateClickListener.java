/*
 * Handles the plate entry screen. Back closes it, and tapping the area field opens the area list.
 * Confirm checks the plate number and then returns it, together with the area, to the caller with
 * result code 0.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.util.ToastUtil;

class CarPlateClickListener implements View.OnClickListener {

	final CarPlateActivity activity;
	CarPlateClickListener(CarPlateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backButton){
			activity.finish();
		}else if(v == activity.confirmButton){
			String area = activity.areaText.getText().toString();
			// Upper-casing first lets lower-case input pass the pattern, which only accepts
			// upper-case letters.
			String plateNum = activity.plateNumText.getText().toString().toUpperCase();
			
			// matches requires the whole string to fit, so the number must be exactly six
			// characters: one letter, then five letters, digits or underscores. "a1b2c3" becomes
			// "A1B2C3" and passes; "A1234" fails and shows the incomplete-form toast.
			if(!plateNum.matches("[A-Z]{1}[A-Z_0-9]{5}")){
				ToastUtil.show(R.string.form_incomplete_hint,activity);
				return ;
			}
			
			Intent intent  = new Intent();
			intent.putExtra("car_plate_area", area);
			intent.putExtra("car_plate_num", plateNum);
			activity.setResult(0,intent);
			activity.finish();
			
			
		}else if(v == activity.areaText){
			
			// CarPlateItemClickListener hides this list again once an area is picked.
			activity.areaListView.setVisibility(View.VISIBLE);
			activity.loadAreas();
		}
	}

}
