/*
 * Builds the appointment time picker. setSlots splits a day's slots into morning and afternoon
 * lists by isAm, then inflates the layout and gives each ListView its own adapter. The adapters
 * call back into isSlotSelectable and getSelectCount, which index the combined list. That index
 * mapping assumes allSlots holds every morning slot ahead of the afternoon ones. Picked slots are
 * forwarded to the registered listener, and a finish button is shown only when the view was built
 * with showButton.
 */
package com.bellabex.car.choosetime;

import com.bellabex.car.R;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bellabex.app.AppHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppointmentTimeView
{

    private Activity activity;
    private List allSlots;
    private Button bt;
    private ListView lvAfternoon;
    private ListView lvMorning;
    private List morningSlots;
    private List afternoonSlots;
    /**
     * When positive, its value is written into the finish button's text; otherwise the plain
     * finish label is shown.
     */
    private int maxSelect;
    private int minSelect;
    private View rootView;
    private OnSlotSelectedListener slotListener;
    private boolean showButton;
    private int selectCount;

    public AppointmentTimeView(Activity activity1, boolean flag, int i, int j)
    {
        // Default booking length of one slot, so each open slot is selectable until setSelectCount
        // changes it.
        selectCount = 1;
        morningSlots = new ArrayList();
        afternoonSlots = new ArrayList();
        activity = activity1;
        showButton = flag;
        maxSelect = i;
        minSelect = j;
    }

    private void initViews()
    {
        // Runs from setSlots, so every call rebuilds the views and adapters; getRootView returns
        // null before the first call.
        rootView = activity.getLayoutInflater().inflate(R.layout.appointment_time_view, null);
        bt = (Button)rootView.findViewById(R.id.appointment_finish_button);
        lvMorning = (ListView)rootView.findViewById(R.id.appointment_morning_list);
        lvAfternoon = (ListView)rootView.findViewById(R.id.appointment_afternoon_list);
        lvMorning.setAdapter(new AppointmentTimeAdapter(morningSlots, this, true));
        lvAfternoon.setAdapter(new AppointmentTimeAdapter(afternoonSlots, this, false));
        if(showButton)
        {
            bt.setVisibility(View.VISIBLE);
            if(maxSelect > 0)
                bt.setText(String.format(getActivity().getString(R.string.appointment_select_max), maxSelect));
            else
                bt.setText(getActivity().getString(R.string.appointment_finish));
            bt.setOnClickListener(new FinishClickListener(this));
            // The button gets the selected look while AppHolder holds no appointment time.
            if(AppHolder.getInstance().getAppointmentTime() == null)
                bt.setBackgroundResource(R.drawable.time_slot_selected);
            else
                bt.setBackgroundResource(R.drawable.time_slot_normal);
        } else
        {
            bt.setVisibility(View.GONE);
        }
    }

    public Activity getActivity()
    {
        return activity;
    }

    public int getSelectCount()
    {
        return selectCount;
    }

    public void onSlotSelected(AppointmentSlot slot)
    {
        // Without a registered listener, the selection is dropped.
        if(slotListener != null)
            slotListener.onSlotSelected(slot);
    }

    public void setSelectCount(int i)
    {
        // Only stores the value; rows already shown keep their labels and enabled state until the
        // lists are bound again.
        selectCount = i;
    }

    public void setSlotListener(OnSlotSelectedListener OnSlotSelectedListener)
    {
        slotListener = OnSlotSelectedListener;
    }

    public void setSlots(List list)
    {
        morningSlots.clear();
        afternoonSlots.clear();
        // Keeps the caller's list itself, in its given order, for index lookups in
        // isSlotSelectable.
        allSlots = list;
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            AppointmentSlot slot = (AppointmentSlot)iterator.next();
            if(slot.isAm())
                morningSlots.add(slot);
            else
                afternoonSlots.add(slot);
        }
        initViews();
    }

    // A slot is selectable when the selectCount slots starting at it are all open.
    public boolean isSlotSelectable(int i, boolean flag)
    {
        int k;
        boolean status = false;
        // With 4 morning slots, afternoon row 2 maps to index 6 of allSlots.
        if(!flag)
            k = morningSlots.size() + i;
        else
            k = i;
        // An index past the end of the day yields false.
        if(k < allSlots.size())
        {
            for (int l = 0;l < selectCount;l++)
            {
                // With selectCount 2, index 6 needs slots 6 and 7 both open; the run may cross
                // from morning into afternoon, and running past the last slot yields false.
                if(allSlots.size() <= k + l || ((AppointmentSlot)allSlots.get(l + k)).getStatus() != AppointmentSlot.STATUS_OPEN)
                    return status;
            }
            status = true;
        }
        return status;
    }

    public View getRootView() {
        return rootView;
    }
}
