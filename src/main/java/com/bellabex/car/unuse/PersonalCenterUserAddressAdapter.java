/*
 * Shows the user's saved addresses, each row with a title, detail text and a delete icon visible
 * only in edit mode. The activity sets the edit flag, calls loadData to pull a fresh list from
 * UserAddressManager and then notifies the adapter. As the HTTP callback for a
 * DeleteAddressHttpAction, a success removes the matching address from the shown list and redraws
 * it. Success and failure both close the activity's progress indicator.
 */
package com.bellabex.car.unuse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterUserAddressAdapter extends BaseAdapter implements
		HttpCallback {

	PersonalCenterActivity context;
	private LayoutInflater inflater;
	private AddressViewHolder holder;
	List addressList = new ArrayList();
	private UserAddressManager model;
	private boolean editMode = false;

	public PersonalCenterUserAddressAdapter(UserAddressManager model,
			PersonalCenterActivity context) {
		this.model = model;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public void doOnSuccess(Object obj, AbsHttpAction action) {
		// The cast assumes this callback is used only for DeleteAddressHttpAction; any other
		// action type throws ClassCastException here.
		DeleteAddressHttpAction dea = (DeleteAddressHttpAction) action;
		for (UserAddressHolder address : (List<UserAddressHolder>) addressList) {
			if (address.getId().longValue() == dea.getAddressId()) {
				// Removing inside the for-each works only because the loop breaks at once;
				// continuing would throw ConcurrentModificationException. Only the first matching
				// id is removed.
				addressList.remove(address);
				break;
			}
		}
		notifyDataSetChanged();
		context.dismissProgress();
	}

	@Override
	public void doOnFailure(Object obj, Throwable e) {
		context.dismissProgress();
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return addressList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift after an earlier row is removed.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = inflater.inflate(R.layout.user_address_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.address_name_text);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.address_detail_text);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.delete_address_icon);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		UserAddressHolder retailer = (UserAddressHolder) addressList.get(arg0);
		holder.nameText.setText(retailer.getAddressTitle());
		holder.detailText.setText(retailer.getAddress());
		if (editMode) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind so a recycled row carries its current position.
		holder.deleteIcon.setOnClickListener(new AddressDeleteClickListener(
				this, arg0));
		return convertView;
	}

	public void loadData() {
		// Replaces the list reference; callers must call notifyDataSetChanged afterwards, as
		// refresh does.
		this.addressList = model.loadAllAddresses();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
}
