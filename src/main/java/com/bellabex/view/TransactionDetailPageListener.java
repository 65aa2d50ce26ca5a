/*
 * Mirrors page changes back onto the tabs, the reverse of TransactionDetailCheckedListener, so
 * swiping and tapping show the same section.
 */
package com.bellabex.view;

import android.support.v4.view.ViewPager;

class TransactionDetailPageListener implements ViewPager.OnPageChangeListener {
    final NewTransactionDetailActivity activity;

    TransactionDetailPageListener(NewTransactionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and state changes are not used; only the selected page matters.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 checks detailTab and any other page checks flowTab; in each case the other tab is
        // unchecked explicitly.
        if (position == 0) {
            activity.detailTab.setChecked(true);
            activity.flowTab.setChecked(false);
        } else {
            activity.detailTab.setChecked(false);
            activity.flowTab.setChecked(true);
        }
    }
}
