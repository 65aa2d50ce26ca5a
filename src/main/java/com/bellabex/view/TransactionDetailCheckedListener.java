/*
 * Keeps the pager in step with the tabs: checking detailTab shows page 0, and any other checked id
 * shows page 1.
 */
package com.bellabex.view;

import android.widget.RadioGroup;

class TransactionDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final NewTransactionDetailActivity activity;

    TransactionDetailCheckedListener(NewTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.detailTab.getId()) {
            activity.viewPager.setCurrentItem(0);
        } else {
            // This includes the -1 from a cleared selection, which also selects page 1.
            activity.viewPager.setCurrentItem(1);
        }
    }
}
