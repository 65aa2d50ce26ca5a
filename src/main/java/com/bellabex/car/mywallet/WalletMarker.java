/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bellabex.car.mywallet;

class WalletMarker {
}
