/*
 * Receives the new vertical scroll offset, in pixels, from MyScorllView.
 */
package com.bellabex.car.shopmall.customutil;

/**
 * MyScorllView滚动时回调
 */
public interface ScrollListener {

    void onScrollChanged(int scrollY);

}
