/*
 * ScrollView that forwards each new vertical scroll offset to one optional ScrollListener, after
 * the normal scroll handling.
 */
package com.bellabex.car.shopmall.customutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时回调纵向滚动位置的ScrollView
 */
public class MyScorllView extends ScrollView {

    private ScrollListener scrollListener;

    public MyScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    public void setOnScrollLisenter(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only t, the new top offset, is passed on.
            scrollListener.onScrollChanged(t);
        }
    }
}
