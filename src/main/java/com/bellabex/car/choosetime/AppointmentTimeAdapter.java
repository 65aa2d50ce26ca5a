package com.bellabex.car.choosetime;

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
            2131099760, 2131099761
    };
    private static final int descColors[] = {
            2131361941, 2131361938
    };
    private static final int tvDrawables[] = {
            2130837595, 2130837594
    };
    private List datas;
    AppointmentTimeView view;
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
        if(view1 == null)
        {
            view1 = inflater.inflate(2130903211, null);
            holder = new TimeViewHolder(this);
            holder.label = (TextView)view1.findViewById(2131428122);
            view1.setTag(holder);
        } else
        {
            holder = (TimeViewHolder)view1.getTag();
        }
        AppointmentSlot slot = (AppointmentSlot)datas.get(i);
        Resources resource = view.getActivity().getResources();
        boolean flag = view.isSlotSelectable(i, isAm);
        view1.setEnabled(flag);
        view1.setOnClickListener(new SlotClickListener(this, slot));
        byte byte0;
        if(flag)
            byte0 = 1;
        else
            byte0 = 0;
        holder.label.setTextColor(resource.getColor(descColors[byte0]));
        holder.label.setText(slot.formatRange(view.getSelectCount()));
        if(AppHolder.getInstance().getAppointmentTime() != null && slot.getTime().getTime() == AppHolder.getInstance().getAppointmentTime().getTime())
            holder.label.setBackgroundResource(0x7f020072);
        else
            holder.label.setBackgroundResource(0x7f020073);
        return view1;
    }
}
