/*
 * Adapter that shows the names from ChooseAddressActivity's tips list in lv_address rows, limited
 * to the first seven tips.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TipAdapter extends BaseAdapter {
    final ChooseAddressActivity activity;
    private Context context;


    TipAdapter(final ChooseAddressActivity activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }


    @Override
    public int getCount() {
        // For example, 10 tips show 7 rows, 3 tips show 3, and an empty list shows 0.
        return activity.tips.size() > 0 ? Math.min(7, activity.tips.size()) : 0;
    }

    @Override
    public Object getItem(final int position) {
        // The item returned is its position, not the tip itself.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call instead of reusing convertView, then writes the tip's
        // name into it.
        convertView = LayoutInflater.from(context).inflate(R.layout.lv_address,
                null);
        ((TextView) convertView.findViewById(R.id.textView_address))
                .setText(activity.tips.get(position).getName());
        return convertView;
    }
}
