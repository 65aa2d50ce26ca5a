/*
 * Shows the user's saved addresses in a swipe-menu list and adds or deletes them through the
 * server. Addresses are read from a UserAddressManager built for the session user, and
 * refreshAddresses shows them or an empty layout. A new address arrives as a result for request
 * code 2 carrying coordinates, text and a city code, and is sent as an AddAddressHttpAction; a
 * swipe-menu action can delete one by its adapter item id. A successful add or delete reloads the
 * list, and each of these replies closes the progress dialog.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.common.CommonAddressAdapter;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.custom.swipemenulistview.SwipeMenuListView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class CommonAddressActivity extends BaseActivity implements
		HttpCallback {

	Button backButton;
	Button rightButton;

	private SwipeMenuListView addressList;
	private CommonAddressAdapter addressAdapter;

	private UserAccount user;

	private UserAddressEntity newAddress;
	private UserAddressHolder addressModel;

	private Handler handler;
	private LinearLayout emptyLayout;
	private UserAddressManager userAddressList;

	private void initViews() {
		backButton = (Button) findViewById(R.id.base_back);
		rightButton = (Button) findViewById(R.id.base_right);
		addressList = (SwipeMenuListView) findViewById(R.id.address_list);

		AddressMenuCreator creator = new AddressMenuCreator(this);
		addressList.setMenuCreator(creator);

		addressList
				.setOnMenuItemClickListener(new AddressMenuItemClickListener(
						this));

		rightButton.setText(R.string.manage);

		TextView title = (TextView) findViewById(R.id.base_title);
		title.setText(R.string.addess_manage);
		emptyLayout = (LinearLayout) findViewById(R.id.base_empty);
	}

	/**
	 * Uses the item id of the row at the given position as the address id, and shows the progress
	 * dialog until the reply arrives.
	 */
	private void deleteAddress(int position) {
		long deletedId = addressAdapter.getItemId(position);
		DeleteAddressHttpAction action = new DeleteAddressHttpAction(user,
				deletedId);
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
		showProgress();
	}

	private void bindListeners() {
		AddressClickListener listener = new AddressClickListener(this);
		backButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
	}

	private void loadUser() {
		this.user = SessionManager.getInstance().getUser();
		// Without a session user no manager is made and the list is left unfilled.
		if (user != null) {
			this.userAddressList = new UserAddressManager(user);
			refreshAddresses();
		}
	}

	private void refreshAddresses() {
		// A new adapter is built on every refresh, and loadData runs after setAdapter to fill it
		// before the list is notified.
		if (userAddressList.loadAllAddresses().size() != 0) {
			addressList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			this.addressAdapter = new CommonAddressAdapter(this, user);
			addressList.setAdapter(addressAdapter);
			addressAdapter.loadData();
			addressAdapter.notifyDataSetChanged();
		} else {
			addressList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void doOnFailure(Object result, Throwable error) {
		dismissProgress();
	}

	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof AddAddressHttpAction) {
			refreshAddresses();
			dismissProgress();
		}
		if (action instanceof DeleteAddressHttpAction) {
			refreshAddresses();
			dismissProgress();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calling super keeps BaseActivity's login result handling for request code 100.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2
				&& data != null && resultCode == RESULT_OK) {
			// A missing coordinate extra reads as -1.
			double latitude = data.getDoubleExtra("latitude", -1);
			double longitude = data.getDoubleExtra("longitude", -1);
			String location = data.getStringExtra("location");
			String description = data.getStringExtra("description");
			String cityCode = data.getStringExtra("city_code");
			// Any non-positive latitude or longitude, or a missing city code, drops the result
			// without a request; for example, a latitude of -1 from a missing extra stops here.
			if (latitude <= 0 || longitude <= 0 || cityCode == null) {
				return;
			}

			// Missing text extras become empty strings, so the entity gets no null text.
			location = location == null ? "" : location;
			description = description == null ? "" : description;

			newAddress = new UserAddressEntity();
			newAddress.setCoordinate(latitude, longitude);
			newAddress.setAddress_title(description);
			newAddress.setAddress(location);
			newAddress.setCity_code(cityCode);

			// The holder pairs the new entity with the user's address DAO, taken from the user's
			// DAO session.
			addressModel = new UserAddressHolder(user.getDaoSession().getUserAddressEntityDao(), newAddress);

			AddAddressHttpAction action = new AddAddressHttpAction(user,
					addressModel);
			action.setCallback(this);
			HttpRequestManager.getInstance().execute(action);
			showProgress();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new Handler();

		setContentView(R.layout.address);

		initViews();
		bindListeners();
		loadUser();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
