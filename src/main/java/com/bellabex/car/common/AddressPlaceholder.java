/*
 * Empty package-private class with no fields or methods.
 */
package com.bellabex.car.common;

class AddressPlaceholder
{
}
