/*
 * Holds a touch listener that consumes every touch event by returning true, so nothing reaches the
 * views beneath.
 */
package com.bellabex.view.fragment;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final Fragment fragment;

    ConsumeTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消费触摸事件，不再向下传递
        return true;
    }
}
