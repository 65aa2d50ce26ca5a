/*
 * Keeps a PageIndexView's highlighted mark in step with the ad pager. Only onPageSelected acts,
 * passing the new page position to setSelectIndex; scroll events are ignored.
 */
package com.bellabex.view;

import android.support.v4.view.ViewPager;

import com.bellabex.custom.view.PageIndexView;

/**
 * 广告弹窗翻页时更新页标
 */
class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewMainActivity activity;
    final PageIndexView pageIndex;

    AdPageChangeListener(NewMainActivity activity, PageIndexView pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is 0-based, as ViewPager reports it, so the first page selects mark 0.
        pageIndex.setSelectIndex(position);
    }
}
