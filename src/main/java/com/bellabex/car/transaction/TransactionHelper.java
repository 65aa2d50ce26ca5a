/*
 * Runs a two-step pick: showDateDialog lists four choices, and onClick either reports the current
 * moment at once or stores the chosen day and opens a 24-hour time picker. onTimeSet then sets the
 * time on that day and reports it. selectedDay carries the day between the two dialogs, so
 * onTimeSet depends on onClick having run first.
 */
package com.bellabex.car.transaction;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

import com.bellabex.car.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 下单时间选择：先选一小时内任意时间或某一天，再选钟点，结果交给DateSelectListener
 */
public class TransactionHelper implements DialogInterface.OnClickListener, TimePickerDialog.OnTimeSetListener {

	private Context context;
	private DateSelectListener listener;
	private Calendar selectedDay;

	public TransactionHelper(Context context, DateSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void showDateDialog() {
		String[] items = { context.getString(R.string.any_time_one_hour), "今天", "明天", "后天" };
		new AlertDialog.Builder(context).setItems(items, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Calendar calendar = Calendar.getInstance();
		// Choice 0 reports now with the flag true; choices 1 to 3 add which - 1 days, so 0, 1 or 2
		// days ahead.
		if (which == 0) {
			listener.onDateSelected(calendar, getWeek(calendar), true);
		} else {
			calendar.add(Calendar.DAY_OF_MONTH, which - 1);
			selectedDay = calendar;
			// The picker opens at the next whole hour and wraps at midnight: at 14:40 it starts at
			// 15:00, at 23:10 at 0:00.
			int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
			new TimePickerDialog(context, this, hour, 0, true).show();
		}
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		selectedDay.set(Calendar.HOUR_OF_DAY, hourOfDay);
		selectedDay.set(Calendar.MINUTE, minute);
		selectedDay.set(Calendar.SECOND, 0);
		listener.onDateSelected(selectedDay, getWeek(selectedDay), false);
	}

	private String getWeek(Calendar calendar) {
		// The weekday name is formatted with EEEE in the Chinese locale.
		return new SimpleDateFormat("EEEE", Locale.CHINA).format(calendar.getTime());
	}
}
