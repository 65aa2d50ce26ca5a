/*
 * Backs a single-choice list of addresses. The constructor loads every stored address and, when
 * the session has a location, inserts it at index 0 as an entry with id 0 and the current-address
 * label. getView binds each row and attaches an AddressCheckListener, which toggles checkPos
 * through setCheckAddress. getCheckAddress returns the row at checkPos, or null when nothing is
 * chosen.
 */
package com.bellabex.car.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellabex.car.ChooseCarAddressActivity;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.session.LocationInfo;
import com.bellabex.car.session.SessionManager;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {
    private AddressViewHolder holder;
    private LayoutInflater inflater;
    private List addressList;
    /**
     * Index into addressList of the chosen row, or -1 for none. When a location exists, index 0 is
     * the current-location entry.
     */
    int checkPos = -1;

    ChooseCarAddressActivity activity;

    public ChooseAddressAdapter(UserAddressManager userAddressManager, ChooseCarAddressActivity activity) {

        this.activity = activity;

        inflater = LayoutInflater.from(activity);
        // The returned list is changed below with add(0, ...), so it has to be modifiable.
        addressList = userAddressManager.loadAllAddresses();

        // the current location is offered as the first entry
        LocationInfo locationInfo = SessionManager.getInstance().getSystemPreferences().getLocation();
        if (locationInfo != null) {

            UserAddressEntity entity = new UserAddressEntity(0L);
            entity.setAddress(locationInfo.address);
            entity.setCoordinate(locationInfo.latitude, locationInfo.longitude);
            entity.setClassify(activity.getString(R.string.tip_current_address));
            UserAddressHolder addressHolder = new UserAddressHolder(SessionManager.getInstance().getUser().getDaoSession().getUserAddressEntityDao(), entity);

            addressList.add(0, addressHolder);
        }

    }

    public UserAddressHolder getCheckAddress() {
        if (checkPos < 0) {
            return null;
        } else {
            return (UserAddressHolder) addressList.get(checkPos);
        }
    }

    public int getCount() {
        return addressList.size();
    }

    public Object getItem(int position) {
        return addressList.get(position);
    }

    public long getItemId(int position) {
        return ((UserAddressHolder) addressList.get(position)).getId();
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row view gets its child views looked up once and is tagged with the holder. A
        // recycled view reuses the holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_address_item, viewGroup, false);
            holder = new AddressViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.address_radio);
            holder.nameView = (TextView) convertView.findViewById(R.id.address_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.address_view);
            convertView.setTag(holder);

        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // The checked state is set on every bind because a recycled view may still show another
        // row's state.
        if (checkPos == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        UserAddressHolder userAddress = (UserAddressHolder) addressList.get(position);
        holder.nameView.setText(userAddress.getClassify());
        holder.addressView.setText(userAddress.getAddress());
        // A fresh listener is made on each bind, so a click carries this row's position and not
        // the position the recycled view was first built for.
        holder.checkBox.setOnClickListener(new AddressCheckListener(this, position));

        return convertView;
    }

    // selecting the checked entry again clears the selection
    public void setCheckAddress(int checkPos) {
        // Example: with checkPos 2, tapping row 2 sets it to -1, and tapping row 4 sets it to 4.
        if (this.checkPos != checkPos) {
            this.checkPos = checkPos;
        } else {
            this.checkPos = -1;
        }
    }
}
