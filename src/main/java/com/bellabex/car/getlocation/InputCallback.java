/*
 * Receives the text entered in the address dialog when confirm is tapped.
 */
package com.bellabex.car.getlocation;

public interface InputCallback {
    void onAddressConfirmed(String address);
}
