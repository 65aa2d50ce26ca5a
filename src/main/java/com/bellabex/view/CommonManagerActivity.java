/*
 * Menu screen that links to the common information pages. onCreate binds the title bar and two
 * menu rows, then hands back-button and row clicks to one CommonManagerClickListener, which
 * receives this activity. initData is empty, so nothing is loaded here.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 常用信息，包括常用车辆信息和常用地址信息
 */
public class CommonManagerActivity extends BaseActivity {
	
	ImageView backButton;
	private ImageButton moreButton;
	ViewGroup firstMenuItem;
	ViewGroup secondMenuItem;
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_return);
		moreButton = (ImageButton) findViewById(R.id.title_more);
		
		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.common_info_manager);
		
		// The two row ids come from the layout, and the shared click listener decides which page
		// each row opens.
		firstMenuItem = (ViewGroup) findViewById(R.id.set_locationserv);
		secondMenuItem = (ViewGroup) findViewById(R.id.layout_suggest);
		
		moreButton.setVisibility(View.GONE);
	}
	
	private void initListeners() {
		CommonManagerClickListener managerClickListener = new CommonManagerClickListener(this);
		backButton.setOnClickListener(managerClickListener);
		firstMenuItem.setOnClickListener(managerClickListener);
		secondMenuItem.setOnClickListener(managerClickListener);
	}
	
	private void initData() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_manager);
		initViews();
		initListeners();
		initData();
	}
}
