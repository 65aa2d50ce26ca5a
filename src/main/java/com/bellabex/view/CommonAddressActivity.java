/*
 * Shows the signed-in user's saved addresses in a swipe list and lets the user add or delete them
 * through HTTP actions. onCreate binds views, wires listeners, then loads data; initData creates a
 * UserAddressManager only when a session user exists, and refreshList switches between the list
 * and the empty placeholder. A location picked on another screen comes back through
 * onActivityResult and becomes an AddAddressHttpAction. A delete started from the swipe menu also
 * sends an HTTP action, and onResult handles both by reloading the list and hiding the loading
 * indicator.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.common.CommonAddressAdapter;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.swipemenulistview.SwipeMenuListView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.List;

/**
 * 常用地址管理
 */
public class CommonAddressActivity extends BaseActivity implements ResultCallback {

	ImageView backButton;
	private ImageButton moreButton;
	TextView actionView;

	private SwipeMenuListView addressListView;
	private CommonAddressAdapter adapter;

	private UserAddressManager addressManager;
	private UserAddressHolder addressModel;
	private UserAddressEntity newAddress;
	private UserAccount currentUser;

	private LinearLayout emptyContainer;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_return);
		moreButton = (ImageButton) findViewById(R.id.title_more);
		actionView = (TextView) findViewById(R.id.title_action);
		addressListView = (SwipeMenuListView) findViewById(R.id.common_address_list);

		// Each list row gets a swipe menu from DeleteMenuCreator. Menu item clicks go to
		// DeleteMenuItemListener, which holds this activity so it can reach the delete entry
		// point.
		DeleteMenuCreator creator = new DeleteMenuCreator(this);
		addressListView.setMenuCreator(creator);
		addressListView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));

		moreButton.setVisibility(View.GONE);
		actionView.setText(R.string.car_add);
		actionView.setVisibility(View.GONE);

		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.common_address_manager);

		emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
	}

	private void initListeners() {
		CommonAddressClickListener addressClickListener = new CommonAddressClickListener(this);
		backButton.setOnClickListener(addressClickListener);
		actionView.setOnClickListener(addressClickListener);
	}

	private void initData() {
		currentUser = SessionManager.getInstance().getUser();
		if (currentUser != null) {
			addressManager = new UserAddressManager(currentUser);
			refreshList();
		}
	}

	/**
	 * Must run only after initData has created addressManager. The loaded addresses are used only
	 * to decide which view to show, since the adapter fills itself through loadData. A new adapter
	 * is built on every call, so after an add or delete the whole list is rebuilt. With zero
	 * addresses the list is hidden and the empty container is shown.
	 */
	private void refreshList() {
		List addresses = addressManager.loadAllAddresses();
		if(addresses.size() != 0) {
			addressListView.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
			adapter = new CommonAddressAdapter(this, currentUser);
			addressListView.setAdapter(adapter);
			adapter.loadData();
			adapter.notifyDataSetChanged();
		} else {
			addressListView.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The row position is turned into the address id through the current adapter, so it must be a
	 * position in that adapter. The loading indicator stays up until onResult or onError hides it.
	 */
	private void deleteAddress(int position) {
		long addressId = adapter.getItemId(position);
		DeleteAddressHttpAction action = new DeleteAddressHttpAction(currentUser, addressId);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
		showLoading();
	}

	// 供菜单点击监听调用的删除入口
	static void callDeleteAddress(CommonAddressActivity activity, int position) {
		activity.deleteAddress(position);
	}

	/**
	 * A completed add or delete both reload the list and hide the indicator. Results from any
	 * other action type are ignored, and the indicator is left as it is.
	 */
	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if(action instanceof AddAddressHttpAction) {
			refreshList();
			hideLoading();
		}
		if(action instanceof DeleteAddressHttpAction) {
			refreshList();
			hideLoading();
		}
	}

	/**
	 * A failure only hides the indicator, and the list stays unchanged.
	 */
	@Override
	public void onError(Object result, Throwable exception) {
		hideLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 is handled here. A missing intent or a result other than OK returns
		// without sending anything.
		if (requestCode == 2) {
			if (data == null) {
				return;
			}
			if (resultCode != RESULT_OK) {
				return;
			}
			// Missing coordinates default to -1, and the check below rejects any value not greater
			// than zero, which includes those defaults and NaN. For example, a result without a
			// latitude extra gives -1 and returns before any request is built.
			double latitude = data.getDoubleExtra("latitude", -1);
			double longitude = data.getDoubleExtra("longitude", -1);
			String detailAddress = data.getStringExtra("location");
			String addressTitle = data.getStringExtra("description");
			String city = data.getStringExtra("city_code");
			if (!(latitude > 0) || !(longitude > 0) || city == null) {
				return;
			}
			// Missing text fields become empty strings, so the entity never holds null address
			// text. Only the city code is required.
			if (detailAddress == null) {
				detailAddress = "";
			}
			if (addressTitle == null) {
				addressTitle = "";
			}
			newAddress = new UserAddressEntity();
			newAddress.setCoordinate(latitude, longitude);
			newAddress.setAddress_title(addressTitle);
			newAddress.setAddress(detailAddress);
			newAddress.setCity_code(city);
			// The entity is wrapped with the user's address DAO in a holder before the add request
			// is sent, so currentUser must be non-null at this point.
			addressModel = new UserAddressHolder(currentUser.getDaoSession().getUserAddressEntityDao(), newAddress);
			AddAddressHttpAction action = new AddAddressHttpAction(currentUser, addressModel);
			action.setListener(this);
			HttpRequester.getInstance().send(action);
			showLoading();
		}

	}

	/**
	 * Views must be bound before listeners are attached and before initData, because refreshList
	 * toggles those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_address);
		initViews();
		initListeners();
		initData();
	}
}
