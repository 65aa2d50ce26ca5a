/*
 * Builds the swipe-to-reveal menu for rows in the common-address list, which holds a single delete
 * button. Because it adds exactly one item, DeleteMenuItemListener receives index 0 for that
 * button.
 */
package com.bellabex.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bellabex.custom.swipemenulistview.SwipeMenu;
import com.bellabex.custom.swipemenulistview.SwipeMenuCreator;
import com.bellabex.custom.swipemenulistview.SwipeMenuItem;
import com.bellabex.util.DensityUtils;

class DeleteMenuCreator implements SwipeMenuCreator {

    final CommonAddressActivity activity;

    DeleteMenuCreator(final CommonAddressActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void createMenu(final SwipeMenu menu) {
        final SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // The colour is an opaque red-orange with red 220, green 60 and blue 22.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(220, 60, 22)));
        // The 90 dp width is converted to pixels with the activity's density, so the button keeps
        // the same physical width on every screen.
        deleteItem.setWidth(DensityUtils.dip2px(activity, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
