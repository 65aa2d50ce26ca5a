/*
 * Click handler for a cart row's check box: it copies the box's new checked state into the goods
 * model, then reports the position and state to the adapter's count callback.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;

class CartCheckListener implements View.OnClickListener {
    
    final MallCartSaleGoodsListModels goods;
    
    final int position;
    
    final MallCartAdapter cartAdapter;

    CartCheckListener(MallCartAdapter cartadapter, MallCartSaleGoodsListModels g, int p) {
        
        cartAdapter = cartadapter;
        goods = g;
        position = p;
    }
    
    @Override
    public void onClick(View v) {
        // The model is updated before the callback runs, so a callback reading the goods sees the
        // new state; the clicked view must be a CheckBox or the cast fails.
        goods.setChecked(((CheckBox) v).isChecked());
        cartAdapter.modifyCount.onCheckChanged(position, ((CheckBox) v).isChecked());
    }

}
