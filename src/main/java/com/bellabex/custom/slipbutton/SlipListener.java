/*
 * Receives the switch view and its new state after a click flips it.
 */
package com.bellabex.custom.slipbutton;

import android.view.View;

/**
 * 滑动开关状态改变后回调
 *
 */
public interface SlipListener {

	public void onSlipChanged(View view, boolean checked);

}
