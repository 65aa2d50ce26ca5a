/*
 * Builds the about screen: onCreate inflates the layout, then initViews looks up the views,
 * bindListeners attaches one AboutClickListener to the back button and the update and rate rows,
 * and showVersion fills in the app's version name. The order matters because the later steps use
 * fields that initViews assigns.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.util.AppUtils;

public class AboutActivity extends BaseActivity {

	Button backButton;
	private Button rightButton;
	private TextView versionText;
	ViewGroup checkUpdateLayout;
	ViewGroup rateLayout;

	private void initViews() {
		backButton = (Button) findViewById(R.id.base_back);
		rightButton = (Button) findViewById(R.id.base_right);
		// INVISIBLE keeps the right button's space in the title bar while hiding it.
		rightButton.setVisibility(View.INVISIBLE);

		TextView title = (TextView) findViewById(R.id.base_title);
		title.setText(R.string.moreabout);

		checkUpdateLayout = (ViewGroup) findViewById(R.id.more_update);
		rateLayout = (ViewGroup) findViewById(R.id.more_rate);
		
		versionText = (TextView) findViewById(R.id.more_current_version);
	}

	private void bindListeners() {
		AboutClickListener listener = new AboutClickListener(this);
		backButton.setOnClickListener(listener);
		rateLayout.setOnClickListener(listener);
		checkUpdateLayout.setOnClickListener(listener);
	}
	
	private void showVersion() {
		String version = AppUtils.getVersionName(this);
		versionText.setText(version);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initViews();
		bindListeners();
		showVersion();
	}
}
