/*
 * Builds a menu screen whose rows for cache, about, version, feedback and logout, along with the
 * back button, all share a single MoreClickListener bound to this activity. The right header
 * button is hidden and given no listener. After the views are wired, initCache fills a
 * CacheManager with two directories: the per-app cache directory of the image loader library and a
 * fixed folder under StorageUtil's root path.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.bellabex.car.cache.CacheManager;
import com.bellabex.util.StorageUtil;

import java.io.File;

public class MoreActivity extends BaseActivity {
	ViewGroup cacheRow;
	private TextView sizeText;
	ViewGroup aboutRow;
	ViewGroup versionRow;
	ViewGroup feedbackRow;
	ViewGroup logoutRow;

	Button leftButton;
	private Button rightButton;
	
	CacheManager cacheManager;

	private void initViews() {
		leftButton = (Button) this.findViewById(R.id.left_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.more_text);
		rightButton.setVisibility(View.INVISIBLE);
		
		cacheRow = (ViewGroup) this.findViewById(R.id.cache_row);
		sizeText = (TextView) this.findViewById(R.id.cache_size_text);
		aboutRow = (ViewGroup) this.findViewById(R.id.about_row);
		versionRow = (ViewGroup) this.findViewById(R.id.version_row);
		feedbackRow = (ViewGroup) this.findViewById(R.id.feedback_row);
		logoutRow = (ViewGroup) this.findViewById(R.id.logout_row);
	}
	
	private void bindListeners() {
		MoreClickListener l = new MoreClickListener(this);
		leftButton.setOnClickListener(l);
		cacheRow.setOnClickListener(l);
		aboutRow.setOnClickListener(l);
		versionRow.setOnClickListener(l);
		feedbackRow.setOnClickListener(l);
		logoutRow.setOnClickListener(l);
	}

	/**
	 * Registers two cache directories with a new CacheManager. This runs on every onCreate, so
	 * each instance of the activity starts with its own manager.
	 */
	private void initCache() {
		cacheManager = new CacheManager();
		cacheManager.addCacheDir(StorageUtils.getIndividualCacheDirectory(this));
		// The folder is built from the storage root and a fixed name joined with the platform
		// separator.
		cacheManager.addCacheDir(new File(StorageUtil.getRootPath() + File.separator + "ddwashcar"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_more);
		initViews();
		bindListeners();
		initCache();
	}
}
