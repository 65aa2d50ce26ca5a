/*
 * An empty holder type with no fields and no behavior of its own.
 */
package com.bellabex.car;

class EmptyWaitorHolder {

	EmptyWaitorHolder() {
		super();
	}
}
