/*
 * Click handler for one title row that tells the adapter's title listener which position was
 * tapped; the listener is read from the adapter at click time.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class ClassifyTitleClickListener implements View.OnClickListener {
    
    final ClassifyTitleAdapter adapter;
    final int position;

    ClassifyTitleClickListener(ClassifyTitleAdapter cadapter, int p) {
        
        adapter = cadapter;
        position = p;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onTitleSelected(position);
    }

}
