/*
 * Closes the given dialog through cancel. This runs any cancel listener set on that dialog before
 * the dialog is dismissed.
 */
package com.bellabex.car;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final CreateWashCarOrderActivity activity;
	final Dialog dialog;
	DialogCancelListener(CreateWashCarOrderActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
