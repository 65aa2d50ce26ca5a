/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package com.bellabex.car.message;

class MessageMarker {

	
	public MessageMarker() {
	}

}
