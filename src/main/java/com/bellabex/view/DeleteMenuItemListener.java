/*
 * Reacts to the swipe menu's buttons in the address list and sends a tap on button index 0 to
 * CommonAddressActivity.callDeleteAddress for that row.
 */
package com.bellabex.view;

import com.bellabex.custom.swipemenulistview.OnMenuItemClickListener;
import com.bellabex.custom.swipemenulistview.SwipeMenu;

class DeleteMenuItemListener implements OnMenuItemClickListener {
    final CommonAddressActivity activity;

    DeleteMenuItemListener(final CommonAddressActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemClick(final int position, final SwipeMenu menu, final int index) {
        // Index 0 is the delete item that DeleteMenuCreator adds; any other index is ignored.
        switch (index) {
            case 0:
                CommonAddressActivity.callDeleteAddress(activity, position);
                break;
        }
        return false;
    }
}
