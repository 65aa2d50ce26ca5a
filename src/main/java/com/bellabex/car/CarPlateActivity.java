/*
 * Builds a plate-entry screen with an area label, a number field and a hidden area list. One
 * CarPlateClickListener handles back, confirm and the area label, and CarPlateItemClickListener
 * handles list taps. loadAreas fills the area list on demand.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.data.CarPlateAreas;
import com.bellabex.car.usercar.CarPlateAreasAdapter;

/**
 * 填写车牌：省份简称 + 号码，结果以 car_plate_area / car_plate_num 返回
 */
public class CarPlateActivity extends BaseActivity {
	Button backButton;
	Button confirmButton;
	TextView areaText;
	EditText plateNumText;
	ListView areaListView;
	CarPlateAreasAdapter areaAdapter;

	private void initViews() {
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout titleLayout = new LinearLayout(this);
		backButton = new Button(this);
		backButton.setText("返回");
		titleLayout.addView(backButton);
		confirmButton = new Button(this);
		confirmButton.setText("确定");
		titleLayout.addView(confirmButton);
		rootLayout.addView(titleLayout);
		LinearLayout plateLayout = new LinearLayout(this);
		areaText = new TextView(this);
		// The label starts with the first entry of CarPlateAreas.areas.
		areaText.setText(CarPlateAreas.areas[0]);
		plateLayout.addView(areaText);
		plateNumText = new EditText(this);
		// Zero width with weight 1 lets the number field take the rest of the row after the area
		// label.
		plateLayout.addView(plateNumText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		rootLayout.addView(plateLayout);
		areaListView = new ListView(this);
		// Hidden at start; GONE also removes its space from the layout.
		areaListView.setVisibility(View.GONE);
		rootLayout.addView(areaListView);
		setContentView(rootLayout);
	}

	private void setListeners() {
		CarPlateClickListener listener = new CarPlateClickListener(this);
		backButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
		areaText.setOnClickListener(listener);
		areaListView.setOnItemClickListener(new CarPlateItemClickListener(this));
	}

	/**
	 * Creates and attaches the adapter only on the first call; later calls keep the existing one.
	 */
	final void loadAreas() {
		if (areaAdapter == null) {
			areaAdapter = new CarPlateAreasAdapter(this);
			areaListView.setAdapter(areaAdapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
	}
}
