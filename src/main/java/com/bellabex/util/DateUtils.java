package com.bellabex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	// times sent by the server: createTime, create_time, op_time, appointmentTime, flow times, activity times
	private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";
	// appointment times (slots, the appointmentTime the app sends)
	private static final String MINUTE_TIME = "yyyy-MM-dd HH:mm";
	// a day: groups the appointment slots, end dates of activities
	private static final String DAY = "yyyy-MM-dd";
	private static final String SHOW_DATE = "MM月dd日 HH:mm";

	public static Date parseDate(String time) throws ParseException {
		return new SimpleDateFormat(SERVER_TIME).parse(time);
	}

	public static Date parse(String time) throws ParseException {
		return parseDate(time);
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat(DAY).format(date);
	}

	public static String formatTime(Date date) {
		return new SimpleDateFormat(MINUTE_TIME).format(date);
	}

	public static String formatTime(Calendar calendar) {
		return formatTime(calendar.getTime());
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat(MINUTE_TIME).format(date);
	}

	public static String formatShowDate(Date date) {
		return new SimpleDateFormat(SHOW_DATE).format(date);
	}
}
