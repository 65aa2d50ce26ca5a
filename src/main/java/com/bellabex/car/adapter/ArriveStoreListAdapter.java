/*
 * Builds store rows from the mall_item layout and caches their views in an ArriveStoreViewHolder
 * kept on each row's tag. Every bind attaches fresh call, navigation and into-store click
 * listeners that carry the row position. The navigation and into-store listeners report through
 * the OnStoreActionListener set by setOnClickLisener.
 */
package com.bellabex.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

public class ArriveStoreListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List listModels;
    private ArriveStoreViewHolder viewHodler;
    private Context context;
    /**
     * The click listeners read this field directly, so it must be set before any row button is
     * clicked.
     */
    OnStoreActionListener onClickLisener;

    public ArriveStoreListAdapter(Context context) {
        super();
        this.context = context;
        listModels = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and asks the attached view to redraw.
     */
    public void setListModels(List listModels) {
        this.listModels = listModels;
        this.notifyDataSetChanged();
    }

    public void setOnClickLisener(OnStoreActionListener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    @Override
    public int getCount() {
        return 20;
    }

    @Override
    public Object getItem(int position) {

        // Indexes listModels directly, so positions must lie within that list.
        return listModels.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row exists, so the layout is inflated and each
        // child view is looked up once and stored in the holder.
        if (convertView == null) {
            viewHodler = new ArriveStoreViewHolder(this);
            convertView = inflater.inflate(R.layout.mall_item, null);
            viewHodler.storeImage = (ImageView) convertView
                    .findViewById(R.id.img_store);
            viewHodler.storeName = (TextView) convertView
                    .findViewById(R.id.txt_store_name);
            viewHodler.callIcon = (ImageView) convertView
                    .findViewById(R.id.img_store_call);
            viewHodler.distance = (TextView) convertView
                    .findViewById(R.id.txt_distance);
            viewHodler.address = (TextView) convertView
                    .findViewById(R.id.txt_store_address);
            viewHodler.businessHours = (TextView) convertView
                    .findViewById(R.id.buss_time_view);
            viewHodler.navigationButton = (Button) convertView
                    .findViewById(R.id.btn_navigation);
            viewHodler.intoStoreButton = (Button) convertView
                    .findViewById(R.id.btn_into_store);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ArriveStoreViewHolder) convertView.getTag();
        }

        // Listeners are replaced on every bind because they capture the position; a recycled row
        // that kept its old listeners would report the row it was first built for.
        viewHodler.callIcon
                .setOnClickListener(new CallClickListener(this, position));

        viewHodler.navigationButton
                .setOnClickListener(new NavigationClickListener(this, position));
        viewHodler.intoStoreButton.setOnClickListener(new IntoStoreClickListener(this, position));
        return convertView;
    }

}
