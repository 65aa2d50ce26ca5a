/*
 * Handles the address chooser's clicks. Back closes the screen. The category and location rows
 * open their pickers for a result, and request codes 1 and 2 tell the two replies apart. Confirm
 * either sends addressModel to the server as a new address, with the activity as listener, or
 * returns the chosen address to the caller with RESULT_OK.
 */
package com.bellabex.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.http.HttpRequester;

class ChooseCarAddressClickListener implements View.OnClickListener {

	final ChooseCarAddressActivity activity;
	ChooseCarAddressClickListener(ChooseCarAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backButton){
			activity.finish();
		}else if(v == activity.cityContainer){
			//选择分类
			Intent intent = new Intent(activity,AddressClassifyActivity.class);
			activity.startActivityForResult(intent,1);
		}else if(v == activity.locationContainer){
			//选择地点
			Intent intent = new Intent(activity,GetLocationActivity.class);
			// The stored location is passed to the picker only when its latitude is above zero.
			// Otherwise the picker opens with no starting point or title.
			if(activity.userAddress.getLatitude() > 0){
				//定位过了，就把定位的信息带着
				intent.putExtra("latitude", activity.userAddress.getLatitude());
				intent.putExtra("longitude", activity.userAddress.getLongitude());
				intent.putExtra("locationStr", activity.userAddress.getAddress());
				intent.putExtra("title", activity.getResources().getString(R.string.car_location));
			}
			activity.startActivityForResult(intent, 2);
		}else if(v == activity.confirmButton){
			// Mode 2 adds a new address; every other mode returns a selection.
			if(activity.addressMode == 2){//新增
				AddAddressHttpAction addAddressHttpAction = new AddAddressHttpAction(activity.currentUser,activity.addressModel);
				addAddressHttpAction.setListener(activity);
				HttpRequester.getInstance().send(addAddressHttpAction);
			}else{//选择
				UserAddressHolder selectAddress = activity.addressAdapter.getCheckAddress();
				Intent intent = new Intent();
				Bundle bundle  = new Bundle();
				// With no checked address in the adapter, the entity of addressModel is returned
				// instead.
				if(selectAddress != null){
					// Both branches store the entity under the "address_id" key as a Serializable,
					// so the caller reads it back with that one key.
					bundle.putSerializable("address_id", selectAddress.getEntity());
				}else{
					bundle.putSerializable("address_id", activity.addressModel.getEntity());
				}
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			
		}
		
	}

}
