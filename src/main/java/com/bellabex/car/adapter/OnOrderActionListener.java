/*
 * Callback for order actions: a plain code, or a code with a row position.
 */
package com.bellabex.car.adapter;

public interface OnOrderActionListener
{

    public abstract void onAction(int i);

    public abstract void onActionAt(int i, int j);
}
