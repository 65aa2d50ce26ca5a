/*
 * Handles the location picker's buttons by view id. Back cancels the screen. Select returns the
 * current positionInfo as result extras. The remark button hides the remark layout and opens an
 * address input dialog, whose cancel listener makes the layout visible again.
 */
package com.bellabex.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellabex.car.getlocation.AddressInputDialog;

class GetLocationButtonListener implements View.OnClickListener{
	final GetLocationActivity activity;

	GetLocationButtonListener(GetLocationActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			System.out.println("返回按钮点击");
			this.activity.setResult(Activity.RESULT_CANCELED);
			this.activity.finish();
			break;
		case R.id.select:
			// The result carries latitude, longitude, city code, location text and description
			// from positionInfo as it stands when select is pressed.
			Intent intent = new Intent();
			intent.putExtra("latitude", this.activity.positionInfo.latitude);
			intent.putExtra("longitude", this.activity.positionInfo.longitude);
			intent.putExtra("city_code", this.activity.positionInfo.cityCode);
			intent.putExtra("location", this.activity.positionInfo.locationStr);
			intent.putExtra("description", this.activity.positionInfo.description);
			this.activity.setResult(Activity.RESULT_OK,intent);
			this.activity.finish();
			break;
			
		case R.id.remark_btn:
			AddressInputDialog addressInputDialog = new AddressInputDialog(this.activity);
			this.activity.remarkLayout.setVisibility(View.GONE);
			
			addressInputDialog.setOnCancelListener(new GetLocationCancelListener(this));
			this.activity.mapView.setFocusable(true);
			
			addressInputDialog.show();
			break;

		}
	}

}
