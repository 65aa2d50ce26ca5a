/*
 * Screen that shows the app version and two tappable setting rows. onCreate inflates the layout,
 * looks up the views, attaches one shared click listener and fills in the version text. The pause
 * and resume hooks report the screen to MobclickAgent analytics.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.util.DensityUtils;

import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

	ImageView backImage;

	ViewGroup settingRowOne;

	ViewGroup settingRowTwo;

	private TextView versionText;

	private ImageButton rightButton;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about);
		// Views must be looked up first, because the listener and version steps use these fields
		// and would otherwise hit null.
		initViews();
		initListeners();
		showVersion();

	}

	private void initViews() {
		backImage = (ImageView) this.findViewById(R.id.activity_header_left_image);
		rightButton = (ImageButton) findViewById(R.id.right_btn);
		// The right button of the shared header is hidden on this screen.
		rightButton.setVisibility(View.GONE);
		TextView titleText = (TextView) this.findViewById(R.id.activity_header_title_text_view);
		titleText.setText(R.string.label_setting_about);
		settingRowOne = (ViewGroup) this.findViewById(R.id.about_setting_row);
		settingRowTwo = (ViewGroup) this.findViewById(R.id.service_tel_setting_row);
		versionText = (TextView) this.findViewById(R.id.version_text);
	}

	private void initListeners() {
		// A single AboutClickListener handles the back image and both rows.
		AboutClickListener listener = new AboutClickListener(this);
		backImage.setOnClickListener(listener);
		settingRowTwo.setOnClickListener(listener);
		settingRowOne.setOnClickListener(listener);
	}
	
	private void showVersion(){
		String versionName = DensityUtils.getVersionName((Context) this);
		versionText.setText(versionName);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
