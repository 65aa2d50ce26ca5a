/*
 * Holds the child views of one voucher row so that VoucherListAdapter can reuse a row without
 * searching its layout again.
 */
package com.bellabex.view;

import android.widget.LinearLayout;
import android.widget.TextView;

class VoucherViewHolder {

    LinearLayout container;
    TextView nameText;
    TextView dateText;
    TextView priceText;
    TextView statusText;
    TextView descText;
    /**
     * The owning adapter is fixed at construction.
     */
    final VoucherListAdapter adapter;

    VoucherViewHolder(final VoucherListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
