package com.bellabex.custom.swipemenulistview;

/**
 * 侧滑菜单按钮点击回调，返回false时收起菜单
 *
 */
public interface OnMenuItemClickListener {

	public boolean onMenuItemClick(int position, SwipeMenu menu, int index);

}
