/*
 * Callback for order row buttons, passing the row position plus the order's button values.
 */
package com.bellabex.car.shopmall.adapters;

public interface OrderButtonListener {

    public void onPayClick(int postion, int payButton);
    
    public void onConfirmClick(int postion, int confirm, int cancel);
}
