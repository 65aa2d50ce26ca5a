/*
 * Shows short toasts from a text or a string resource and builds a ProgressDialog that a touch
 * outside cannot dismiss. The alias methods all delegate to the two show overloads, which do
 * nothing for a null context.
 */
package com.bellabex.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(String msg, Context context) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void show(int resId, Context context) {
		if (context != null) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(String msg, Context context) {
		show(msg, context);
	}

	public static void showToast(int resId, Context context) {
		show(resId, context);
	}

	public static void showText(String msg, Context context) {
		show(msg, context);
	}

	/**
	 * This only creates the dialog: the caller shows and dismisses it, and the context must not be
	 * null, because getString is called on it.
	 */
	public static Dialog createLoadingDialog(Context context, int resId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(resId));
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
