/*
 * Click handler for a pager item that reports its stored position to the pager adapter's page
 * listener, which is read when the click happens.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class MainPagerItemClickListener implements View.OnClickListener {

    final int position;
    final MallMainViewPagerAdapter pagerAdapter;

    MainPagerItemClickListener(MallMainViewPagerAdapter m, int position) {

        pagerAdapter = m;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {

        pagerAdapter.pageListener.onPageClick(position);
    }
}
