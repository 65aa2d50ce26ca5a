/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bellabex.car.address;

class AddressPlaceholder {
}
