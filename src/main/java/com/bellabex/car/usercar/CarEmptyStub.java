/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.bellabex.car.usercar;

class CarEmptyStub {
}
