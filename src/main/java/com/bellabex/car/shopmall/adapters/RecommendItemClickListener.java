/*
 * Click handler for a recommended goods row that passes its stored position to the adapter's item
 * listener, which is read at click time.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class RecommendItemClickListener implements View.OnClickListener {
    
    final RecommendAdapter adapter;
    final int position;

    RecommendItemClickListener(RecommendAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemClick(position);
    }

}
