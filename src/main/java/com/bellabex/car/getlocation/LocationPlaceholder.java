/*
 * Declares a package-private class that has no fields or methods.
 */
package com.bellabex.car.getlocation;

class LocationPlaceholder {
}
