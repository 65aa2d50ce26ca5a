/*
 * Opens a confirmation dialog before an address is deleted. The dialog's whole content view gets a
 * ConfirmDeleteListener. That listener is passed this object so it can reach the adapter, the
 * activity and the row position.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class DeleteClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	final int position;

	DeleteClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(adapter.activity, R.style.no_title_dialog);
		View dialogView = adapter.inflater.inflate(R.layout.layout_dialog_delete_address, null);
		TextView tv = (TextView) dialogView.findViewById(R.id.txt_delete_address_tip_dialog);
		tv.setText(adapter.activity.getString(R.string.delete_address_confirm));
		// A tap anywhere on the dialog view confirms the delete, because the listener is attached
		// to the root view and not to a button.
		dialogView.setOnClickListener(new ConfirmDeleteListener(this, dialog));
		dialog.setContentView(dialogView);
		dialog.show();
	}
}
