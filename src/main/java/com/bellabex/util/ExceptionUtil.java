/*
 * Formats a throwable as its stack trace text through ErrorUtils.getStackTrace.
 */
package com.bellabex.util;

public class ExceptionUtil {

	public static String format(Throwable e) {
		return ErrorUtils.getStackTrace(e);
	}
}
