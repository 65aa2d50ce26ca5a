/*
 * Writes debug-level messages to logcat under one fixed tag.
 */
package com.bellabex.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "bellabex";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
