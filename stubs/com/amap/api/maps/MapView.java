// Stand-in for the AMap map SDK's MapView (the map renderer's view), which cannot be had here. It draws no
// map but holds the AMap, takes the space it is given, shows info windows as children and passes touches
// to the AMap. After onCreate() the AMap reports onMapLoaded() once, on the main thread.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        map.onDestroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // like a surface view, the map fills what it may have, even for wrap_content
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.onTouch(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
