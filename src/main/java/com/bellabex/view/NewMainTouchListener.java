/*
 * Touch listener that consumes every touch event by returning true, so the view's own touch
 * handling never receives them.
 */
package com.bellabex.view;

import android.view.MotionEvent;
import android.view.View;

class NewMainTouchListener implements View.OnTouchListener {
    final NewMainActivity activity;

    NewMainTouchListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        return true;
    }
}
