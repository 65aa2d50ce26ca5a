/*
 * Wraps a raw list; the constructor goes through setItems and keeps the reference it is given.
 */
package com.bellabex.car.model;

import java.util.List;

public class ItemList {
	private List items;

	public ItemList(List items) {
		setItems(items);
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
}
