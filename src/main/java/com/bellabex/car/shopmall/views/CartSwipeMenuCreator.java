/*
 * Builds the cart page's swipe menu: one delete item 90 dp wide, with a white title of size 16 on
 * a red-orange background, all taken from the fragment's host activity.
 */
package com.bellabex.car.shopmall.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bellabex.custom.swipemenulistview.SwipeMenu;
import com.bellabex.custom.swipemenulistview.SwipeMenuCreator;
import com.bellabex.custom.swipemenulistview.SwipeMenuItem;
import com.bellabex.util.DensityUtils;

/** 购物车页(商城首页标签)列表项的侧滑"删除"菜单 */
class CartSwipeMenuCreator implements SwipeMenuCreator {

    final MallCartFragment fragment;

    CartSwipeMenuCreator(MallCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // getActivity() returns null while the fragment is detached, so createMenu must only run
        // while it is attached.
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(220, 60, 22)));
        deleteItem.setWidth(DensityUtils.dip2px(fragment.getActivity(), 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
