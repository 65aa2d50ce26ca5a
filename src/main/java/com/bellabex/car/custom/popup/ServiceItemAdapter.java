/*
 * Lists the user's saved addresses inside ServicePopup. The items are loaded from the address
 * manager when the adapter is built. Rows are recycled through a ServiceItemHolder, show the
 * address title and address, and get a click listener for their item that applies the address to
 * the order activity and closes the popup.
 */
package com.bellabex.car.custom.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;

import java.util.List;

class ServiceItemAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private List items;
	
	final ServicePopup popup;
	
	ServiceItemAdapter(ServicePopup popup, UserAddressManager addressManager, LayoutInflater inflater) {
		super();
		
		this.popup = popup;
		this.inflater = inflater;
		
		// Loaded once, at construction; every accessor below reads this list.
		items = addressManager.loadAllAddresses();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the address holder's own id, not its position.
		return ((UserAddressHolder) items.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only fresh rows are inflated and given a holder; recycled rows reuse the one stored in
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_service, parent, false);
			
			ServiceItemHolder holder = new ServiceItemHolder(popup);
			holder.titleView =(TextView)convertView.findViewById(R.id.service_title);
			holder.priceView =(TextView)convertView.findViewById(R.id.price);
			
			convertView.setTag(holder);
		}
		
		UserAddressHolder item = (UserAddressHolder) items.get(position);
		ServiceItemHolder holder = (ServiceItemHolder) convertView.getTag();
		// Only non-null values are written, with an empty string appended to turn them into text.
		// The address goes into the view named priceView.
		if (item.getAddressTitle() != null) {
			holder.titleView.setText(item.getAddressTitle() + "");
		}
		if (item.getAddress() != null)
			holder.priceView.setText(item.getAddress() + "");		
		
		// A new listener for the current item is set on every bind, so a recycled row applies the
		// address it now shows.
		convertView.setOnClickListener(new ServiceItemClickListener(this, item));
		
		return convertView;
	}
}
