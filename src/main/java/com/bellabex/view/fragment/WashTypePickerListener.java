/*
 * Applies a service chosen in the wash-type picker: options1 indexes washTypes and the other
 * indexes are ignored. The item's type id, voucher id and name go to the fragment and its button,
 * and its voucher id and price go to the order state.
 */
package com.bellabex.view.fragment;

import android.view.View;

import com.bigkoo.pickerview.c_2;
import com.bellabex.car.model.WashItem;

import java.util.List;

/**
 * 美车服务项选择器的回调：记下选中的服务项和它的价格
 */
class WashTypePickerListener implements c_2 {
    final OrderFragment fragment;
    final List washTypes;

    WashTypePickerListener(OrderFragment fragment, List washTypes) {
        this.fragment = fragment;
        this.washTypes = washTypes;
    }

    @Override
    public void a(int options1, int option2, int options3, View v) {
        WashItem item = (WashItem) washTypes.get(options1);
        // The ids and the price are strings: non-numeric text throws NumberFormatException before
        // the later fields are set.
        fragment.selectedWashType = Integer.parseInt(item.getWashTypeId());
        fragment.selectedVoucherId = Integer.parseInt(item.getVoucherId());
        fragment.selectedText = item.getName();
        fragment.washTypeButton.setText(fragment.selectedText);
        fragment.orderState.setVoucherId(fragment.selectedVoucherId);
        fragment.orderState.setPrice(Float.parseFloat(item.getPrice()));
    }
}
