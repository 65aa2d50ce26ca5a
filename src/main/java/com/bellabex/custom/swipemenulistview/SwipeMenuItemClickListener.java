/*
 * Handles a click on one menu item by passing its row layout and item index to the list's
 * onMenuItemClick.
 */
package com.bellabex.custom.swipemenulistview;

import android.view.View;

/**
 * 侧滑菜单按钮的点击，交给列表回调
 *
 */
class SwipeMenuItemClickListener implements View.OnClickListener {
	final SwipeMenuLayout layout;
	final int index;

	SwipeMenuItemClickListener(SwipeMenuLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	public void onClick(View v) {
		layout.listView.onMenuItemClick(layout, index);
	}
}
