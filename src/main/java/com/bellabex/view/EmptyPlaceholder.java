/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package com.bellabex.view;

class EmptyPlaceholder {
}
