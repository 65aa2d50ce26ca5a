/*
 * Shows a fixed list of body colours and hands the list and the back button to listener objects
 * bound to this activity.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;

/**
 * 选择车身颜色，结果以 car_color 返回
 */
public class CarColorActivity extends BaseActivity {
	Button backButton;
	ArrayAdapter adapter;
	private ListView colorList;

	private void initViews() {
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		backButton = new Button(this);
		backButton.setText("返回");
		rootLayout.addView(backButton);
		colorList = new ListView(this);
		rootLayout.addView(colorList);
		setContentView(rootLayout);
	}

	private void initData() {
		// The order of this list sets each colour's position, which item clicks receive; the last
		// item is 其他.
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, Arrays.asList("黑色", "白色", "灰色", "红色",
				"银色", "蓝色", "金色", "棕色", "橙色", "黄色", "紫色", "绿色", "褐色", "栗色", "米色", "银灰色", "青色", "香槟色", "咖啡色", "其他"));
		colorList.setAdapter(adapter);
	}

	private void setListeners() {
		backButton.setOnClickListener(new CarColorClickListener(this));
		colorList.setOnItemClickListener(new CarColorItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initData, because the adapter is set on colorList.
		initViews();
		initData();
		setListeners();
	}
}
