/*
 * Binds one half-day list of AppointmentSlot rows for a ListView. For each row it asks the owning
 * AppointmentTimeView whether the slot can start a booking of the current length, and sets the
 * row's enabled state and text colour from the answer. It labels the row with a time range
 * spanning the view's select count. It highlights the row whose start equals the appointment time
 * held by AppHolder. Clicks go to a SlotClickListener made for that row's slot.
 */
package com.bellabex.car.choosetime;

import com.bellabex.car.R;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.app.AppHolder;

import java.util.List;

public class AppointmentTimeAdapter extends BaseAdapter {

    private static final int descTexts[] = {
            R.string.appointment_slot_unavailable, R.string.appointment_slot_available
    };
    /**
     * Index 0 is for rows that cannot be selected and 1 for selectable rows, matching byte0 in
     * getView.
     */
    private static final int descColors[] = {
            R.color.appointment_slot_disabled_text, R.color.appointment_slot_enabled_text
    };
    private static final int tvDrawables[] = {
            R.drawable.appointment_slot_disabled, R.drawable.appointment_slot_enabled
    };
    private List datas;
    AppointmentTimeView view;
    /**
     * Passed to isSlotSelectable so afternoon positions are offset past the morning slots.
     */
    private boolean isAm;
    private TimeViewHolder holder;
    private LayoutInflater inflater;

    public AppointmentTimeAdapter(List times, AppointmentTimeView view1, boolean flag)
    {
        datas = times;
        view = view1;
        isAm = flag;
        inflater = LayoutInflater.from(view1.getActivity());
    }

    public int getCount()
    {
        return datas.size();
    }

    public Object getItem(int i)
    {
        return datas.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view1, ViewGroup viewgroup)
    {
        // A recycled row keeps its holder in its tag; the holder field is reassigned on every
        // call, so it only refers to the row being bound.
        if(view1 == null)
        {
            view1 = inflater.inflate(R.layout.appointment_time_item, null);
            holder = new TimeViewHolder(this);
            holder.label = (TextView)view1.findViewById(R.id.appointment_time_label);
            view1.setTag(holder);
        } else
        {
            holder = (TimeViewHolder)view1.getTag();
        }
        AppointmentSlot slot = (AppointmentSlot)datas.get(i);
        Resources resource = view.getActivity().getResources();
        // Checked against the whole day list, so a row can be disabled even when its own slot is
        // open if a later slot in the run is closed.
        boolean flag = view.isSlotSelectable(i, isAm);
        view1.setEnabled(flag);
        view1.setOnClickListener(new SlotClickListener(this, slot));
        byte byte0;
        if(flag)
            byte0 = 1;
        else
            byte0 = 0;
        holder.label.setTextColor(resource.getColor(descColors[byte0]));
        // The range length in hours follows the view's select count, so the label grows with the
        // number of slots booked.
        holder.label.setText(slot.formatRange(view.getSelectCount()));
        // Compares millisecond values, so only a slot starting at exactly the stored time is
        // highlighted.
        if(AppHolder.getInstance().getAppointmentTime() != null && slot.getTime().getTime() == AppHolder.getInstance().getAppointmentTime().getTime())
            holder.label.setBackgroundResource(R.drawable.time_slot_selected);
        else
            holder.label.setBackgroundResource(R.drawable.time_slot_normal);
        return view1;
    }
}
