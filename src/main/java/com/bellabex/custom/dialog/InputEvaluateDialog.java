/*
 * Dialog fragment that builds its layout in code, a multi-line edit box above a submit button. On
 * submit it passes the trimmed text to the callback set by newInstance and then dismisses itself.
 */
package com.bellabex.custom.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入评价的对话框，提交时回调输入的文字
 *
 */
public class InputEvaluateDialog extends DialogFragment implements View.OnClickListener {

	InputCallback callback;
	EditText inputEdit;

	public static InputEvaluateDialog newInstance(InputCallback callback) {
		InputEvaluateDialog dialog = new InputEvaluateDialog();
		// The callback is a plain field, not a fragment argument, so it is null if the system
		// recreates the fragment; onClick then only dismisses.
		dialog.callback = callback;
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		inputEdit = new EditText(getActivity());
		inputEdit.setHint("请输入...");
		inputEdit.setMinLines(3);
		layout.addView(inputEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Button submitButton = new Button(getActivity());
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);
		layout.addView(submitButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			// The text is trimmed, so input of only spaces arrives as an empty string.
			callback.onInput(inputEdit.getText().toString().trim());
		}
		dismiss();
	}
}
