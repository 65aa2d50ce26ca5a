/*
 * Fills an empty menu with the items a row should show.
 */
package com.bellabex.custom.swipemenulistview;

/**
 * 为列表的每一行创建侧滑菜单
 *
 */
public interface SwipeMenuCreator {

	public void createMenu(SwipeMenu menu);

}
