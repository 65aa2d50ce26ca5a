/*
 * Shows the first-run guide as a paged view with a page indicator and a start button. The
 * indicator count is fixed at four, independent of what GuideViewPagerAdapter provides. Page
 * changes go to GuidePageListener, while a GuideHandler built from this activity is kept in a
 * field. Back closes this screen and asks the application to finish the whole program.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.guide.GuideViewPagerAdapter;
import com.bellabex.custom.view.PageIndexView;
import com.umeng.analytics.MobclickAgent;

/**
 * 引导界面的Activity
 */
public class GuideActivity extends BaseActivity {
	
	private ViewPager guidePager;
	
	GuideViewPagerAdapter pagerAdapter;
	
	Button startButton;
	
	PageIndexView pageIndicator;
	
	GuideHandler pageChangeListener;

	@SuppressWarnings("deprecation")
	private void initViews() {
		guidePager = (ViewPager) findViewById(R.id.guide_pager);
		startButton = (Button) findViewById(R.id.guide_next_button);
		pageIndicator = (PageIndexView) findViewById(R.id.indicator_guide);
		pageIndicator.setCount(4, this);
	}
	
	private void initListeners() {
		GuideStartClickListener clickListener = new GuideStartClickListener(this);
		startButton.setOnClickListener(clickListener);
	}
	
	private void initPager() {
		pageChangeListener = new GuideHandler(this);
		pagerAdapter = new GuideViewPagerAdapter(this);
		guidePager.setAdapter(pagerAdapter);
		guidePager.setOnPageChangeListener(new GuidePageListener(this));
	}

	/**
	 * Back does not return to an earlier screen: it finishes the guide and then the program.
	 */
	@Override
	public void onBackPressed() {
		finish();
    	CarApplication.getInstance().finishProgram();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		initListeners();
		initPager();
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
