/*
 * Empty class with no fields or methods beyond a package-private no-argument constructor.
 */
package com.bellabex.view;

class EmptyMarkerThree {
	EmptyMarkerThree() {
	}
}
