/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.bellabex.car.adapter;

class EmptyAdapterPlaceholder {
}
