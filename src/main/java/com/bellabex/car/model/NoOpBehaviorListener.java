/*
 * A listener whose start and finish callbacks do nothing; it holds the item it was created for.
 */
package com.bellabex.car.model;

class NoOpBehaviorListener implements BehaviorListener {
	final AbstractPricedItem owner;

	NoOpBehaviorListener(AbstractPricedItem owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(AbstractPricedItem consumption) {
	}

	@Override
	public void onFinish(AbstractPricedItem consumption) {
	}

}
