/*
 * Click handler for one row's button: it keeps the position given by getView and forwards it to
 * the adapter's onClick listener, read at click time.
 */
package com.bellabex.car.arrivestore;

import android.view.View;

class ServiceButtonClickListener implements View.OnClickListener {

    final StoreDetailServiceListAdapter adapter;
    final int position;

    ServiceButtonClickListener(StoreDetailServiceListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onClick.onServiceClick(this.position);
    }
}
