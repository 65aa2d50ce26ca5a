/*
 * Receives a store row's position and an action name when one of its buttons is clicked.
 */
package com.bellabex.car.adapter;

public interface OnStoreActionListener {
	void onAction(int position , String action);
}
