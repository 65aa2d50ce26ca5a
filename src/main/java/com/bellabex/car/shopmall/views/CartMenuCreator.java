/*
 * Builds the swipe menu for a cart row: one delete item 90 dp wide, with a white title of size 16
 * on a red-orange background.
 */
package com.bellabex.car.shopmall.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bellabex.custom.swipemenulistview.SwipeMenu;
import com.bellabex.custom.swipemenulistview.SwipeMenuCreator;
import com.bellabex.custom.swipemenulistview.SwipeMenuItem;
import com.bellabex.util.DensityUtils;

/** 购物车列表项的侧滑"删除"菜单 */
class CartMenuCreator implements SwipeMenuCreator {

    final MallCartActivity activity;

    CartMenuCreator(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // The item gets the application context, while the dp-to-pixel conversion uses the
        // activity.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(220, 60, 22)));
        deleteItem.setWidth(DensityUtils.dip2px(activity, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
