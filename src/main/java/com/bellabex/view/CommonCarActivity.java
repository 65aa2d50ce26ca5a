/*
 * Shows the signed-in user's saved cars and deletes them through the server. onCreate binds the
 * title bar and list, wires one shared click listener, and, when a user is signed in, creates a
 * CarManager and fills the list from its loadAll. refreshList runs again on every onResume and
 * after a delete succeeds, switching between the list and an empty placeholder. deleteCar sends a
 * DeleteCarHttpAction for the row's id and shows a loading indicator until onResult or onError
 * hides it.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.common.CommonCarAdapter;
import com.bellabex.car.httpaction.DeleteCarHttpAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的车型列表
 */
public class CommonCarActivity extends BaseActivity implements ResultCallback {

	ImageView backButton;
	private ImageButton moreButton;
	TextView actionView;

	private ListView carListView;
	private CommonCarAdapter adapter;

	private CarManager carManager;
	private UserAccount currentUser;

	private LinearLayout emptyContainer;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_return);
		moreButton = (ImageButton) findViewById(R.id.title_more);
		actionView = (TextView) findViewById(R.id.title_action);
		carListView = (ListView) findViewById(R.id.common_car_list);
		actionView.setText(R.string.car_add);
		moreButton.setVisibility(View.GONE);

		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.common_car_manager);

		emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
	}

	private void initListeners() {
		// One listener instance handles both the back button and the add-car action.
		CommonCarClickListener carClickListener = new CommonCarClickListener(this);
		backButton.setOnClickListener(carClickListener);
		actionView.setOnClickListener(carClickListener);
	}

	private void initData() {
		currentUser = SessionManager.getInstance().getUser();
		// Without a signed-in user carManager stays null, so onResume skips refreshing and the
		// screen keeps its initial layout.
		if (currentUser != null) {
			carManager = new CarManager(currentUser);
			refreshList();
		}
	}

	private void refreshList() {
		// When cars is empty no adapter is created or changed, so a list that held rows keeps its
		// old adapter while hidden.
		List cars = carManager.loadAll();
		if(cars.size() != 0) {
			carListView.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
			// A new adapter is built on every non-empty refresh; loadData runs after setAdapter,
			// and the adapter is then notified so the list redraws.
			adapter = new CommonCarAdapter(carManager, this);
			carListView.setAdapter(adapter);
			adapter.loadData();
			adapter.notifyDataSetChanged();
		} else {
			carListView.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
		}
	}

	public void deleteCar(int position) {
		// The row's item id is taken as the car id to delete; adapter is set only once refreshList
		// has seen a non-empty list, so a shown row is needed first.
		long addressId = adapter.getItemId(position);
		DeleteCarHttpAction action = new DeleteCarHttpAction(currentUser, addressId);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
		showLoading();
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if(action instanceof DeleteCarHttpAction) {
			hideLoading();
			// The list is reloaded from carManager, not from the server response.
			refreshList();
		}
	}

	@Override
	public void onError(Object result, Throwable exception) {
		// On failure the list is not reloaded, so the row stays shown.
		hideLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_car);
		initViews();
		initListeners();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first show refreshList runs twice.
		if (carManager != null) {
			refreshList();
		}
		MobclickAgent.onResume(this);
	}
}
