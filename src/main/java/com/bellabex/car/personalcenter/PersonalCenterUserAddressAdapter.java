/*
 * Feeds the user's saved addresses to a list view and reacts to the result of deleting one.
 * loadData takes the list from UserAddressManager. getView binds each row's title and detail and
 * shows the delete button only in edit mode. Each button gets an AddressDeleteListener carrying
 * this adapter and the row position. When a delete request succeeds, doOnSuccess drops the
 * matching address and refreshes the list. Success and failure both dismiss the activity's
 * progress indicator.
 */
package com.bellabex.car.personalcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.PersonalCenterActivity;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalCenterUserAddressAdapter extends BaseAdapter implements HttpActionListener {

	private UserAddressManager model;
	PersonalCenterActivity context;
	/**
	 * Raw list of UserAddressHolder items, replaced as a whole by loadData rather than filled in
	 * place.
	 */
	List addressList = new ArrayList();
	private boolean editMode = false;
	private LayoutInflater inflater;

	/**
	 * A single field reused by getView for whichever row it is binding at the moment, so it holds
	 * no per-row state between calls.
	 */
	private AddressViewHolder holder;

	public PersonalCenterUserAddressAdapter(UserAddressManager model,
			PersonalCenterActivity context) {
		super();
		this.model = model;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void doOnFailure(Object obj, Throwable error) {
		context.dismissProgress();
	}

	@Override
	public void doOnSuccess(Object obj, AbsHttpAction httpAction) {
		DeleteAddressHttpAction deleteAddressHttpAction = (DeleteAddressHttpAction) httpAction;
		Iterator iterator = addressList.iterator();
		while (iterator.hasNext()) {
			UserAddressHolder address = (UserAddressHolder) iterator.next();
			// Only the first address whose id matches the deleted id is removed, and the loop
			// stops right after the list's own remove, so the iterator is never advanced after
			// that change.
			if (address.getId() == deleteAddressHttpAction.getAddressId()) {
				addressList.remove(address);
				break;
			}
		}
		notifyDataSetChanged();
		context.dismissProgress();
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public Object getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so it shifts whenever an earlier address is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_address_item, null);
			holder.addressName = (TextView) convertView
					.findViewById(R.id.address_name_textview);
			holder.addressDetail = (TextView) convertView
					.findViewById(R.id.address_detail_textview);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.address_delete_button);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		UserAddressHolder address = (UserAddressHolder) addressList.get(position);
		holder.addressName.setText(address.getAddressTitle());
		holder.addressDetail.setText(address.getAddress());
		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind so that a recycled row's button carries the
		// position it now shows.
		holder.deleteButton.setOnClickListener(new AddressDeleteListener(this,
				position));
		return convertView;
	}

	public void loadData() {
		// The adapter keeps whatever list the manager returns, and nothing here refreshes the
		// view, so notifyDataSetChanged has to follow.
		addressList = model.loadAllAddresses();
	}

	public void setEditMode(boolean editMode) {
		// Only stores the flag, and buttons change visibility the next time rows are bound.
		this.editMode = editMode;
	}

}
