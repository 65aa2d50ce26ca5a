/*
 * Maps the wash-mode radio group onto the order state: the rdb_main_beside button sets voucher id
 * 0, and any other checked id sets 1, including the -1 RadioGroup reports when cleared.
 */
package com.bellabex.view.fragment;

import android.widget.RadioGroup;

import com.bellabex.car.R;

/**
 * 快洗 / 精洗 切换：记为服务项的 child_type（0 / 1）
 */
class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OrderFragment fragment;

    OptionCheckedListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.orderState.setVoucherId(checkedId == R.id.rdb_main_beside ? 0 : 1);
    }
}
