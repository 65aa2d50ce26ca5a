/*
 * Feeds a ListView of LocationItem rows from an internal list. Callers replace the list with
 * resetPositions, extend it with loadMore or empty it with clearPositions, and each of these calls
 * notifyDataSetChanged. setMyLocationItem separately tracks the user's own position and sends its
 * title, its snippet and a shown flag to the owning activity's info panel.
 */
package com.bellabex.car.getlocation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.GetLocationActivity;
import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

public class GetLocationAdapter extends BaseAdapter {

    private GetLocationActivity context;
    private LayoutInflater inflater;
    private List locationList = new ArrayList();
    private LocationViewHolder holder;
    private boolean showMyLocation = false;
    private LocationItem currentLocationItem;

    public GetLocationAdapter(GetLocationActivity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clearPositions() {
        locationList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locationList.size();
    }

    @Override
    public Object getItem(int position) {
        return locationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationItem item = (LocationItem) getItem(position);
        // A row is inflated only when no recycled view is given; its views are looked up once and
        // cached in the tag, so reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.location_row, parent, false);
            holder = new LocationViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.location_title);
            holder.addressView = (TextView) convertView.findViewById(R.id.location_address);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.location_select);
            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }
        holder.titleView.setText(item.getTitle());
        holder.addressView.setText(item.getSnippet());
        holder.checkIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public void loadMore(List list) {
        locationList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the passed list itself rather than a copy, so later loadMore and clearPositions change
     * the caller's list; it must not be null because getCount calls size on it.
     */
    public void resetPositions(List list) {
        locationList = list;
        notifyDataSetChanged();
    }

    public void setMyLocationItem(LocationItem item) {
        if (item != null) {
            String title = "";
            if (item.getTitle() == null)
                ;
            else title = "" + item.getTitle();
            // Adds the "my location" label only once: "Park" becomes "我的位置:Park", a title that
            // already starts with the label is kept, and a null title becomes the bare label with
            // its colon.
            if (item.getTitle() == null || !item.getTitle().startsWith("我的位置"))
                item.setTitle("我的位置:" + title);
            currentLocationItem = item;
            notifyDataSetChanged();
            showMyLocation = true;
        } else {
            currentLocationItem = null;
            showMyLocation = false;
        }
        // Runs on both branches; with a null item it passes a null title, a null snippet and
        // false.
        context.showInfoPanel(currentLocationItem == null ? null : currentLocationItem.getTitle(),
                currentLocationItem == null ? null : currentLocationItem.getSnippet(), showMyLocation);
    }
}
