/*
 * A callback pair told when a priced item's behavior starts and when it finishes, each call
 * receiving that item.
 */
package com.bellabex.car.model;

public interface BehaviorListener {
	void onStart(AbstractPricedItem consumption);

	void onFinish(AbstractPricedItem consumption);	
}
