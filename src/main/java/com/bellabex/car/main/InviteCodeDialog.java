/*
 * Cancelable dialog that inflates the invite code layout and binds its confirm button to
 * InviteCodeClickListener.
 */
package com.bellabex.car.main;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellabex.car.MainActivity;
import com.bellabex.car.R;

public class InviteCodeDialog extends Dialog{

	private MainActivity activity;

	/**
	 * Package-private so the click listener can read the entered code directly.
	 */
	EditText inviteCodeInput;
	
	private Button confirmButton;
	
	public InviteCodeDialog(MainActivity activity) {
		super(activity, R.style.dialog);
		this.activity = activity;
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_invite_code, null);
		setContentView(view);
	
		setCancelable(true);
		inviteCodeInput = (EditText)view.findViewById(R.id.edit_invite);
		confirmButton = (Button)view.findViewById(R.id.btn_confirm);
		// Passing this dialog lets the listener, and the callback after it, read the input and
		// cancel the dialog.
		confirmButton.setOnClickListener(new InviteCodeClickListener(this,activity));
	}
	
}
