/*
 * Popup listing saved addresses for CreateWashCarOrderActivity. It inflates the layout and fills
 * the list from the given address manager through a ServiceItemAdapter. It also wires a background
 * tap to dismiss and, on close, calls hideLoading2 on the activity.
 */
package com.bellabex.car.custom.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bellabex.car.CreateWashCarOrderActivity;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAddressManager;

public class ServicePopup extends PopupBase {
	
	private ListView listView;
	private View contentView;

	private ServiceItemAdapter adapter;
	
	CreateWashCarOrderActivity orderActivity;

	@SuppressLint("InflateParams")
	public ServicePopup(Activity context, View anchorView, UserAddressManager addressManager) {
		super(context, anchorView);
		// context must be a CreateWashCarOrderActivity, or the cast throws. The item and dismiss
		// listeners reach the activity through this field.
		orderActivity= ((CreateWashCarOrderActivity) context);
		contentView = inflater.inflate(R.layout.popup_service_selector, null);
		
		listView = (ListView) contentView.findViewById(R.id.service_list);
		
		adapter = new ServiceItemAdapter(this, addressManager, inflater);
		
		listView.setAdapter(adapter);
		
		setContentView(contentView);
		
		contentView.setOnClickListener(new PopupClickListener(this));
		setOnDismissListener(new PopupDismissListener(this));
	}
	
	
}
