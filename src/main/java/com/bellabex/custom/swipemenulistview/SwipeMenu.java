/*
 * Holds a row's menu items in the order they were added; SwipeMenuLayout reads the list directly.
 */
package com.bellabex.custom.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，包含若干菜单按钮
 *
 */
public class SwipeMenu {

	final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}
}
