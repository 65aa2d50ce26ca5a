/*
 * Holds one bookable start time with a title and an open or closed status, and turns it into
 * display text. formatRange builds and caches a "start - end" label that a() then returns, and
 * isAm decides which half of the day the slot belongs to.
 */
package com.bellabex.car.choosetime;

import com.bellabex.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class AppointmentSlot implements com.bigkoo.pickerview.c.a_2
{

    public static int STATUS_CLOSED;
    public static int STATUS_OPEN;
    private String label;
    private int labelHours;
    /**
     * Compared against STATUS_OPEN (1) when deciding if a slot can be picked; any other value
     * counts as not open.
     */
    private int status;
    private Date time;
    private String title;

    public AppointmentSlot(Date date, String s, int i)
    {
        time = date;
        title = s;
        status = i;
    }

    /**
     * Returns the label last built by formatRange, or null before its first call.
     */
    public String a()
    {
        return label;
    }

    public String formatRange(int i)
    {
        // Rebuilds only when nothing is cached or the hour span changed; e.g. a 9:00 slot with i =
        // 2 joins the formatted 9:00 and 11:00 with " - ".
        if(label == null || labelHours != i)
        {
            labelHours = i;
            String s = DateUtils.formatTime(time);
            String s1 = DateUtils.formatTime(new Date(time.getTime() + i * 60 * 60 * 1000));
            label = (new StringBuilder(String.valueOf(s))).append(" - ").append(s1).toString();
        }
        return label;
    }

    public String getStartLabel()
    {
        return DateUtils.formatDate(time);
    }

    public Date getTime()
    {
        return time;
    }

    public boolean isAm()
    {
        // Uses the default time zone, so noon and later count as afternoon.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return calendar.get(Calendar.AM_PM) == Calendar.AM;
    }

    public int getStatus() {
        return status;
    }

    static
    {
        STATUS_CLOSED = 0;
        STATUS_OPEN = 1;
    }
}
