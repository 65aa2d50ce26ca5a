/*
 * Handles clicks on the personal centre. The edit button switches mode 1 to mode 2. In any other
 * mode it saves the trimmed nickname and the user's current sex through UpdateUserHttpAction, with
 * the activity as the listener. Tapping the avatar area only enters mode 2. The avatar image and
 * add button open car creation, and the arrow opens common addresses.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.http.HttpClient;
import com.bellabex.view.CommonAddressActivity;

class PersonalCenterClickListener implements View.OnClickListener {
	final PersonalCenterActivity activity;

	PersonalCenterClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.onBackPressed();
		} else if (v == activity.editButton) {
			if (activity.mode == 1) {
				activity.setMode(2);
			} else {
				// 保存昵称和性别
				activity.showProgress();
				String name = activity.nameEdit.getText().toString().trim();
				UpdateUserHttpAction action = new UpdateUserHttpAction(activity.user, name,
						activity.user.getEntity().getSex());
				action.setListener(activity);
				HttpClient.getInstance().execute(action);
			}
		} else if (v == activity.avatarLayout) {
			if (activity.mode == 1) {
				activity.setMode(2);
			}
		} else if (v == activity.avatarImage || v == activity.addButton) {
			// 添加车辆
			activity.startActivity(new Intent(activity, CreateCarActivity.class));
		} else if (v == activity.arrowImage) {
			// 常用地址：定位并添加地址
			activity.startActivity(new Intent(activity, CommonAddressActivity.class));
		}
	}
}
