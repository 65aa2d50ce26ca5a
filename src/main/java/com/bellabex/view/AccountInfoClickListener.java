/*
 * Routes clicks on the account-info screen by comparing the clicked view with the activity's
 * fields. The back image closes it, the header text saves the profile, tapping the nickname field
 * selects its text, and the save button opens a logout confirmation popup. Saving shows loading
 * and sends an UpdateUserHttpAction whose reply goes to the activity.
 */
package com.bellabex.view;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.custom.view.MessageLayoutPopupWindow;
import com.bellabex.http.HttpRequester;

class AccountInfoClickListener implements OnClickListener {
	final AccountInfoActivity activity;

	AccountInfoClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.backImage) {
			activity.finish();
		} else if(v == activity.headerText) {
			activity.showLoading();
			// The sex code defaults to 1 and becomes 2 only when the female button is checked.
			int sex = 1;
			if(activity.femaleButton.isChecked()) {
				sex = 2;
			}
			String nickName = activity.plateEdit.getText().toString().trim();
			UpdateUserHttpAction updateUser = new UpdateUserHttpAction(activity.currentUser, nickName, sex);
			updateUser.setListener(activity);
			HttpRequester.getInstance().send(updateUser);
		} else if(v == activity.plateEdit) {
			// Selecting the whole text lets typing replace the current nickname at once.
			activity.plateEdit.setSelection(0, activity.plateEdit.getText().length());
		} else if(v == activity.saveButton) {
			activity.loadingDialog2 = new MessageLayoutPopupWindow(activity, new AccountLogoutListener(this), "退出", "确认退出账户", "确定",
					"取消", R.layout.str_save_dialog);
			activity.loadingDialog2.showAtLocation(activity.contentLayout, Gravity.CENTER, 0, 0);
		}
	}
}
