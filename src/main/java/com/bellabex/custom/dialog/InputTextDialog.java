/*
 * The same dialog, created with an InputTextCallback stored in the inherited callback field.
 */
package com.bellabex.custom.dialog;

/**
 * 输入文字的对话框，与评价对话框相同
 *
 */
public class InputTextDialog extends InputEvaluateDialog {

	public static InputTextDialog newInstance(InputTextCallback callback) {
		InputTextDialog dialog = new InputTextDialog();
		dialog.callback = callback;
		return dialog;
	}
}
