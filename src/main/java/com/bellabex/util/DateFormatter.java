/*
 * Formats dates as yyyy-MM-dd through DateUtils.formatDate; the Calendar form formats its
 * getTime().
 */
package com.bellabex.util;

import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

	public static String format(Date date) {
		return DateUtils.formatDate(date);
	}

	public static String formatDate(Calendar calendar) {
		return DateUtils.formatDate(calendar.getTime());
	}
}
