/*
 * FlowLayout subclass with only the XML-inflation constructor, so it can be declared in layout
 * files.
 */
package com.bellabex.car.shopmall.customutil;

import android.content.Context;
import android.util.AttributeSet;

import com.bellabex.custom.flowlayout.FlowLayout;

/**
 * 商品样式选项的流式布局
 */
public class LayoutFlow extends FlowLayout {

    public LayoutFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
