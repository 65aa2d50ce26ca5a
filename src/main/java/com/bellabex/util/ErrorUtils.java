/*
 * Renders a throwable's full stack trace, causes included, as a String by printing it into a
 * StringWriter. The three other methods all delegate to getStackTrace, and null gives an empty
 * string.
 */
package com.bellabex.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorUtils {

	public static String getStackTrace(Throwable e) {
		if (e == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		e.printStackTrace(printer);
		printer.flush();
		return writer.toString();
	}

	public static String getStackTraceString(Throwable e) {
		return getStackTrace(e);
	}

	public static String stackTraceOf(Throwable e) {
		return getStackTrace(e);
	}

	public static String getErrorMessage(Throwable e) {
		return getStackTrace(e);
	}
}
