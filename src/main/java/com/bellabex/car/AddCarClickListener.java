/*
 * Handles every click on the add-car screen by comparing the clicked view with the activity's
 * fields. The confirm path checks plate area, plate number, brand, model and colour in that order,
 * and stops with a toast at the first failure. When all pass, it shows the loading state and sends
 * a create-car request, with the activity as the listener that receives the result. The plate
 * views hide any open picker before showing their own, and the model row opens the model chooser.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.httpaction.CreateCarHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.CarModelActivity;

class AddCarClickListener implements View.OnClickListener{
	final AddCarActivity activity;

	AddCarClickListener(AddCarActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		if (view == this.activity.backButton) {
			activity.finish();
		} else if (view == this.activity.confirmButton) {
			String area = activity.plateAreaEdit.getText().toString();
			if (area.length() == 0) {
				ToastUtil.showToast(R.string.pls_set_valid_plate_area, activity);
				return;
			}
			// The area is stored on carEntity before the number is checked, so a later failed
			// check still leaves the new area set.
			activity.carEntity.setPlate_area(area);
			String number = activity.plateNumberEdit.getText().toString();
			// Exactly six characters are required: a letter, then five letters, digits or
			// underscores. For example, A12345 passes, while 1A2345 and A1234 fail.
			if (!number.matches("[A-Za-z]{1}[A-Za-z_0-9]{5}")) {
				ToastUtil.showToast(R.string.warn_plate_number, activity);
				return;
			}
			activity.carEntity.setPlate_num(number);

			if (activity.carSelection.getBrand() == null
					|| activity.carSelection.getBrand().length() < 1) {
				ToastUtil.showToast(R.string.pls_set_valid_plate_area, activity);
				return;
			}
			// A model equal to the default placeholder string counts as not chosen, the same as
			// null or empty.
			if (activity.carSelection.getModel() == null
					|| activity.carSelection.getModel().equals(activity.getResources().getString(R.string.default_chexing))
					|| activity.carSelection.getModel().length() < 1) {
				ToastUtil.showToast(R.string.pls_set_car_model, activity);
				return;
			}
			if (activity.carSelection.getColor() == null
					|| activity.carSelection.getColor().length() < 1) {
				ToastUtil.showToast(R.string.pls_set_car_color, activity);
				return;
			}
			activity.showLoading();
			CreateCarHttpAction httpAction = new CreateCarHttpAction(
					activity.carSelection, activity.userAccount);
			httpAction.setListener(activity);
			HttpRequester.getInstance().send(httpAction);
		} else if (view == activity.plateAreaEdit) {
			activity.hidePickers();
			activity.plateAreaPicker.show();
		} else if (view == activity.plateNumberLayout) {
			activity.hidePickers();
			activity.plateNumberPicker.show();
		} else if (view == activity.carModelLayout) {
			Intent intent = new Intent(activity, CarModelActivity.class);
			// Request code 1 marks the model chooser's result when it comes back to the activity.
			activity.startActivityForResult(intent, 1);
		}

	}
}
