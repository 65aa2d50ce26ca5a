/*
 * Returns the absolute path of the shared external storage root.
 */
package com.bellabex.util;

import android.os.Environment;

public class StorageUtil {

	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
