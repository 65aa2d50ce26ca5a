/*
 * Builds a new car record from values picked on other screens. onCreate finds the title bar, three
 * clickable rows and three labels, and routes every click to one listener. It then creates an
 * empty UserCarEntity and wraps it, together with the user's car DAO, in a CarInfoWrapper. Results
 * returned to onActivityResult write into that same entity and its labels, so the wrapper sees
 * each choice.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.CarInfoWrapper;

/**
 * 添加车辆信息
 * */
public class CreateCarActivity extends BaseActivity {
	Button backButton;
	Button saveButton;
	ViewGroup plateAreaLayout;
	ViewGroup plateNumLayout;
	ViewGroup colorLayout;
	private TextView plateText;
	private TextView modelText;
	private TextView colorText;
	CarInfoWrapper carModel;
	UserCarEntity userCar;
	UserAccount appModel;

	private void initViews() {
		backButton = (Button) findViewById(R.id.button1);
		saveButton = (Button) findViewById(R.id.button2);
		saveButton.setText(R.string.save_created_car);
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(R.string.create_car_text);
		plateAreaLayout = (ViewGroup) findViewById(R.id.createcar_plate_area_layout);
		plateNumLayout = (ViewGroup) findViewById(R.id.createcar_plate_num_layout);
		colorLayout = (ViewGroup) findViewById(R.id.createcar_color_layout);
		plateText = (TextView) findViewById(R.id.createcar_plate_text);
		modelText = (TextView) findViewById(R.id.createcar_model_text);
		colorText = (TextView) findViewById(R.id.createcar_color_text);
	}

	private void setListeners() {
		CreateCarClickListener buttonListener = new CreateCarClickListener(
				this);
		backButton.setOnClickListener(buttonListener);
		saveButton.setOnClickListener(buttonListener);
		plateAreaLayout.setOnClickListener(buttonListener);
		plateNumLayout.setOnClickListener(buttonListener);
		colorLayout.setOnClickListener(buttonListener);
	}

	private void initData() {
		userCar = new UserCarEntity();
		appModel = SessionManager.getInstance().getUser();
		// Needs a session user: a null user would make the getDaoSession call throw.
		carModel = new CarInfoWrapper(appModel.getDaoSession().getUserCarEntityDao(), userCar);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_car);
		initViews();
		setListeners();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 carries the plate, 2 the colour and 3 the model; each branch needs
		// non-null data and skips silently otherwise.
		if (requestCode == 1 && intent != null) {
			String area = intent.getStringExtra("car_plate_area");
			String num = intent.getStringExtra("car_plate_num");
			// Plate area and number are kept only as a pair; with area "A" and number "12345" the
			// label shows "A12345".
			if (area != null && num != null) {
				userCar.setPlate_area(area);
				userCar.setPlate_num(num);
				plateText.setText(area + num);
			}
		} else if (requestCode == 2 && intent != null) {
			String color = intent.getStringExtra("car_color");
			if (color != null) {
				colorText.setText(color);
				userCar.setColor(color);
			}
		} else if (requestCode == 3 && intent != null) {
			// This local String hides the CarInfoWrapper field of the same name inside this
			// branch.
			String carModel = intent.getStringExtra("car_model");
			if (carModel != null) {
				modelText.setText(carModel);
				userCar.setModels(carModel);
			}
		}
	}
}
