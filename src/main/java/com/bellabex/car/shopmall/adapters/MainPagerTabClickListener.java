/*
 * Click handler for a pager tab that passes its fixed position to the same pageListener the item
 * handler uses, so tab and item taps look alike to the callback.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class MainPagerTabClickListener implements View.OnClickListener {

    final MallMainViewPagerAdapter pagerAdapter;
    final int position;

    MainPagerTabClickListener(MallMainViewPagerAdapter adapter, int position) {

        pagerAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {

        pagerAdapter.pageListener.onPageClick(position);
    }
}
