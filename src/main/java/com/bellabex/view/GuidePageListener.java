/*
 * Updates the guide screen's page indicator on each page change, and shows the start button only
 * on the final page.
 */
package com.bellabex.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageListener(final GuideActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(final int state) {
    }


    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        activity.pageIndicator.setSelectIndex(position);
        // For example, with 4 pages the button appears only when position 3 is selected and is
        // hidden on pages 0 to 2.
        if (position == activity.pagerAdapter.getCount() - 1) {
            activity.startButton.setVisibility(View.VISIBLE);
        } else {
            activity.startButton.setVisibility(View.GONE);
        }
    }
}
