/*
 * Shows a paged guide with a page indicator and an enter button. onCreate finds the views, sets
 * the indicator count, ties the enter button to a GuideClickListener, and then builds the pager
 * adapter and page-change listener, each constructed with this activity.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.guide.GuideViewPagerAdapter;
import com.bellabex.custom.view.PageIndexView;

public class GuideActivity extends BaseActivity {
    Button enterButton;
    PageIndexView pageIndex;
    private ViewPager guidePager;
    GuideViewPagerAdapter guideAdapter;
    GuideListener guideListener;

    private void initViews() {
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        enterButton = (Button) findViewById(R.id.enter_app);
        pageIndex = (PageIndexView)findViewById(R.id.page_index);
        // The indicator count is fixed at three here rather than taken from guideAdapter.
        pageIndex.setCount(3, this);
    }

    private void bindListeners() {
        GuideClickListener listener = new GuideClickListener(this);
        enterButton.setOnClickListener(listener);
    }

    private void setupPager() {
        guideListener = new GuideListener(this);
        guideAdapter = new GuideViewPagerAdapter(this);
        guidePager.setAdapter(guideAdapter);
        guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }


    @Override
    public void onBackPressed() {
        // Back leaves the whole program rather than returning to an earlier screen. The activity
        // finishes and CarApplication is asked to finish the program.
        finish();
        CarApplication.getInstance().finishProgram();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        bindListeners();
        setupPager();
    }
}
