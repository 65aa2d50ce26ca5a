/*
 * Supplies rows to the service list: getView inflates or recycles a row through ServiceViewHolder
 * and attaches a new ServiceButtonClickListener for that position, which calls back whoever
 * setOnClick registered. Rows show no data; only the button is wired.
 */
package com.bellabex.car.arrivestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailServiceListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ServiceViewHolder viewHodler;
    private List listModels = new ArrayList();
    OnServiceClickListener onClick;

    public StoreDetailServiceListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The count is fixed at 20 and does not follow listModels.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        return listModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means nothing to recycle, so a row is inflated and its holder stored
        // as the tag; otherwise the holder comes back from the tag.
        if(convertView == null){
            viewHodler = new ServiceViewHolder(this);
            convertView = layoutInflater.inflate(R.layout.arrive_store_service_item, null);
            viewHodler.actionButton = (Button) convertView.findViewById(R.id.action_button);
            viewHodler.titleView = (TextView) convertView.findViewById(R.id.service_title);
            viewHodler.subtitleView = (TextView) convertView.findViewById(R.id.service_sub_title);
            convertView.setTag(viewHodler);
        }else{
            viewHodler = (ServiceViewHolder) convertView.getTag();
        }

        // Replaced on every call, recycled rows included, so a reused button reports its current
        // position, not the one it was built for.
        viewHodler.actionButton.setOnClickListener(new ServiceButtonClickListener(this,position));

        return convertView;
    }

    public void setOnClick(OnServiceClickListener onClick) {
        this.onClick = onClick;
    }
}
