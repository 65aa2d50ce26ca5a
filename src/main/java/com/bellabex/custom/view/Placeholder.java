/*
 * Empty package-private class with no members and no behaviour.
 */
package com.bellabex.custom.view;

class Placeholder {
}
