/*
 * Receives edit and delete taps from address rows, keyed by the row position.
 */
package com.bellabex.car.shopmall.adapters;

public interface AddressActionListener {
    
    public void onEditClick(int position);

    public void onDeleteClick(int position);
}
