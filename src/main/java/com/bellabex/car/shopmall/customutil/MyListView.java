/*
 * MeasureListView subclass that adds no behaviour, only the constructor used when inflating from
 * XML.
 */
package com.bellabex.car.shopmall.customutil;

import android.content.Context;
import android.util.AttributeSet;

import com.bellabex.custom.view.MeasureListView;

/**
 * 高度随内容展开的ListView，同MeasureListView
 */
public class MyListView extends MeasureListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
