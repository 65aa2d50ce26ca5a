/*
 * Callback that receives an input's current text and a boolean flag.
 */
package com.bellabex.car.adapter;

public interface InputNumListener
{

    public abstract void onInputChanged(String s, boolean flag);
}
