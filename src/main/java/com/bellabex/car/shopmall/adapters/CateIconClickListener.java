/*
 * Forwards a click on one category icon to the adapter's itemListener, passing the list position
 * captured when this listener was built.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class CateIconClickListener implements View.OnClickListener {
    
    final CateIconAdapter adapter;
    final int position;

    CateIconClickListener(CateIconAdapter cadapter, int p) {

        adapter = cadapter;
        position = p;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onIconClick(position);
    }

}
