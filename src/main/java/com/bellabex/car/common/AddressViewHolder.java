/*
 * Caches name and detail TextViews for one address item, keeping a reference to its
 * CommonAddressAdapter.
 */
package com.bellabex.car.common;

import android.widget.TextView;

class AddressViewHolder
{

    final CommonAddressAdapter adapter;
    public TextView detailView;
    public TextView nameView;

    AddressViewHolder(CommonAddressAdapter CommonAddressAdapter1)
    {
        adapter = CommonAddressAdapter1;
    }
}
