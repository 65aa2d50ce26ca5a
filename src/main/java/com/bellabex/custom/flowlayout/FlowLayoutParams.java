/*
 * Margin-aware layout params; FlowLayout uses them by default for children added without params.
 */
package com.bellabex.custom.flowlayout;

import android.view.ViewGroup;

/**
 * FlowLayout子控件的布局参数（带外边距）
 *
 */
public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {

	public FlowLayoutParams(int width, int height) {
		super(width, height);
	}
}
