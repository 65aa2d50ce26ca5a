/*
 * An empty holder type with no fields and no behavior of its own.
 */
package com.bellabex.car;

class EmptyCarHolder {

	EmptyCarHolder() {
		super();
	}
}
