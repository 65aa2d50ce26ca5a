/*
 * Handles the add-car form: back finishes, the plate and colour rows open pickers for a result,
 * and save validates before submitting. Save needs userCar to have both a plate number and a
 * colour. It then shows progress and sends a CreateCarHttpAction built from carModel and appModel,
 * with this listener as the callback. Success hides progress and closes the screen. Failure only
 * hides progress, so the form stays open.
 */
package com.bellabex.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellabex.car.httpaction.CreateCarHttpAction;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;
import com.bellabex.util.ToastUtil;

class CreateCarClickListener implements View.OnClickListener, HttpCallback {
	final CreateCarActivity activity;

	CreateCarClickListener(CreateCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.plateAreaLayout || v == activity.plateNumLayout) {
			// Request codes 1 (plate) and 2 (colour) tell the activity which picker returned the
			// result.
			activity.startActivityForResult(new Intent(activity, CarPlateActivity.class), 1);
		} else if (v == activity.colorLayout) {
			activity.startActivityForResult(new Intent(activity, CarColorActivity.class), 2);
		} else if (v == activity.saveButton) {
			if (TextUtils.isEmpty(activity.userCar.getPlate_num())) {
				ToastUtil.show(R.string.label_add_car_invalid_plate_number, activity);
			} else if (TextUtils.isEmpty(activity.userCar.getColor())) {
				ToastUtil.show(R.string.label_add_car_choose_color, activity);
			} else {
				activity.showProgress();
				CreateCarHttpAction action = new CreateCarHttpAction(activity.carModel, activity.appModel);
				action.setCallback(this);
				HttpRequestManager.getInstance().execute(action);
			}
		}
	}

	@Override
	public void doOnSuccess(Object data, AbsHttpAction action) {
		activity.dismissProgress();
		activity.finish();
	}

	@Override
	public void doOnFailure(Object extra, Throwable error) {
		activity.dismissProgress();
	}
}
