/*
 * Base for full-screen popups shown at the bottom of a window. The constructor sets size, focus,
 * outside touch and animation, and provides an inflater to subclasses. Subclasses must call
 * setContentView before show is called.
 */
package com.bellabex.car.custom.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.bellabex.car.R;

public abstract class PopupBase extends PopupWindow{
	private View anchorView;
	
	protected LayoutInflater inflater;
	
	public PopupBase(Activity context, View anchorView) {
		this.anchorView = anchorView;
		
		inflater = LayoutInflater.from(context);
		
		// A background drawable, together with outside touch and focus, lets outside taps and the
		// back key close the window.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupBottomAnimationFadeStyle);
	}
	
	public void show() {
		// The anchor supplies the window to show in; bottom gravity with zero offsets pins the
		// popup to that window's bottom.
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}
}
