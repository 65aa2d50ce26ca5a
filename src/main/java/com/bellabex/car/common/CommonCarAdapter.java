/*
 * Lists the user's cars in a CommonCarActivity, each row showing the plate, colour and model
 * inside a swipe layout. Cars come from the given CarManager at construction and again on
 * loadData. Tapping a row's content area passes its position to a CarItemClickListener.
 */
package com.bellabex.car.common;

import com.bellabex.car.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.custom.swipeView.SwipeRightLayout;
import com.bellabex.view.CommonCarActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonCarAdapter extends BaseAdapter {

    CommonCarActivity commonCarActivity;

    private LayoutInflater inflater;
    private CarManager model;

    /**
     * Overwritten by the constructor, so the empty list only exists before it finishes.
     */
    private List userCarList = new ArrayList();

    public CommonCarAdapter(CarManager carmodel, Context activity)
    {
        model = carmodel;
        // The context must be a CommonCarActivity, or this cast throws ClassCastException.
        commonCarActivity = (CommonCarActivity)activity;
        inflater = LayoutInflater.from(commonCarActivity);
        userCarList = carmodel.loadAll();
    }

    public int getCount()
    {
        return userCarList.size();
    }

    public Object getItem(int i)
    {
        return userCarList.get(i);
    }

    public long getItemId(int i)
    {
        return (long)((CarInfoWrapper)userCarList.get(i)).getId();
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            // Passing the parent without attaching lets the row take layout params from the list.
            view = inflater.inflate(R.layout.common_car_item, viewgroup, false);
            CarViewHolder viewHolder = new CarViewHolder(this);
            viewHolder.nameView = (TextView)view.findViewById(R.id.common_car_name);
            viewHolder.statusView = (TextView)view.findViewById(R.id.common_car_status);
            viewHolder.infoView = (TextView)view.findViewById(R.id.common_car_info);
            viewHolder.contentLayout = (RelativeLayout)view.findViewById(R.id.common_car_content);
            viewHolder.swipeLayout = (SwipeRightLayout)view.findViewById(R.id.common_car_swipe);
            view.setTag(viewHolder);
        }
        // Read from the tag for both new and recycled rows, so each row has exactly one holder.
        CarViewHolder holder = (CarViewHolder)view.getTag();
        CarInfoWrapper car = (CarInfoWrapper)userCarList.get(i);
        holder.nameView.setText(car.getFullPlate());
        // The info field shows the car colour and the status field its model.
        holder.infoView.setText(car.getColor());
        holder.statusView.setText(car.getModel());
        // A fresh listener each bind captures the current position, as recycled rows change
        // position.
        holder.contentLayout.setOnClickListener(new CarItemClickListener(this, i));
        // Closes the swipe so a recycled row does not show an earlier car's opened state.
        holder.swipeLayout.close();
        return view;
    }

    public void loadData()
    {
        // Replaces the list reference without notifying, so the caller refreshes the list.
        userCarList = model.loadAll();
    }
}
