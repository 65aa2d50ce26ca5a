/*
 * Shows the session user's cars in a list and sends the user to CreateCarActivity when there are
 * none. onCreate sets the layout, finds the views and attaches listeners. It then builds a
 * CarManager from the session user and puts an adapter over it in the list. onResume reloads the
 * adapter each time the screen returns, so a car created elsewhere appears without recreating the
 * activity.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.usercar.ChooseCarAdapter;

/**
 * 用户选择自己的爱车
 * */
public class ChooseCarActivity extends BaseActivity {
	Button backButton;
	Button addButton;
	private ListView carListView;
	private CarManager carModel;
	private ChooseCarAdapter carAdapter;

	private void initViews() {
		backButton = (Button) findViewById(R.id.button1);
		addButton = (Button) findViewById(R.id.button2);
		addButton.setText(R.string.choose_car_create_text);
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(R.string.choose_car_text);
		carListView = (ListView) findViewById(R.id.listview);
	}

	private void setListeners() {
		ChooseCarButtonListener buttonListener = new ChooseCarButtonListener(
				this);
		backButton.setOnClickListener(buttonListener);
		addButton.setOnClickListener(buttonListener);
		carListView.setOnItemClickListener(new CarItemClickListener(this));
	}

	private void initData() {
		UserAccount service = SessionManager.getInstance().getUser();
		carModel = new CarManager(service);
		// A null or empty result opens the create screen at once. The adapter is still built
		// below, so the list exists when the user comes back.
		if (carModel.loadAll() == null || carModel.loadAll().size() == 0) {
			openCreateCar();
		}
		carAdapter = new ChooseCarAdapter(carModel, this);
		carListView.setAdapter(carAdapter);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_car);
		initViews();
		setListeners();
		initData();
	}

	protected void onResume() {
		carAdapter.loadData();
		carAdapter.notifyDataSetChanged();
		super.onResume();
	}

	final void openCreateCar() {
		Intent intent = new Intent(this, CreateCarActivity.class);
		startActivity(intent);
	}
}
