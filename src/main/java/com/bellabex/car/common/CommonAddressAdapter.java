/*
 * Lists the account's saved addresses, each row showing a title and the full address. Rows come
 * from a UserAddressManager made for the account. The list starts empty and is replaced only by
 * loadData, which does not notify the list, so the caller has to trigger a redraw.
 */
package com.bellabex.car.common;

import com.bellabex.car.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private UserAddressManager model;
    private List dataList;
    private AddressViewHolder holder;

    public CommonAddressAdapter(Context context, UserAccount account)
    {
        dataList = new ArrayList();
        inflater = LayoutInflater.from(context);
        model = new UserAddressManager(account);
    }

    public int getCount()
    {
        return dataList.size();
    }

    public Object getItem(int i)
    {
        return dataList.get(i);
    }

    public long getItemId(int i)
    {
        // Uses the stored address id rather than the position, so ids stay tied to records.
        return (long)((UserAddressHolder)dataList.get(i)).getId();
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates and caches the two text views once per row; recycled rows take their holder
        // back from the tag.
        if(view == null)
        {
            view = inflater.inflate(R.layout.common_address_item, null);
            holder = new AddressViewHolder(this);
            holder.detailView = (TextView)view.findViewById(R.id.common_address_detail);
            holder.nameView = (TextView)view.findViewById(R.id.common_address_name);
            view.setTag(holder);
        } else
        {
            holder = (AddressViewHolder)view.getTag();
        }
        UserAddressHolder address = (UserAddressHolder)dataList.get(i);
        holder.nameView.setText(address.getAddressTitle());
        holder.detailView.setText(address.getAddress());
        return view;
    }

    public void loadData()
    {
        // Swaps in a new list from the manager; rows already drawn keep old data until the adapter
        // is refreshed.
        dataList = model.loadAllAddresses();
    }
}
