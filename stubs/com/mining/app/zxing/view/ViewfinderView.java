// Stand-in for the zxing demo's ViewfinderView (com.mining.app.zxing.view), which cannot be had here:
// a plain view over the (absent) camera preview; drawViewfinder() redraws it.
package com.mining.app.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
