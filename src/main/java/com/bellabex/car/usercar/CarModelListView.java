/*
 * Detects a rightward horizontal swipe on the list and asks the activity to hide the brand panel,
 * while still passing every touch on to normal list handling. A hiding flag records the swipe so
 * item clicks can be ignored until the list is reloaded.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.bellabex.util.DensityUtils;
import com.bellabex.view.CarModelActivity;

public class CarModelListView extends ListView {

	/**
	 * Swipe threshold in pixels, shared by all instances; setActivity resets it to a twenty-fifth
	 * of the screen width, for example 43 on a 1080-pixel-wide screen.
	 */
	private static int X_HID_DISTANCE = 20;
	
	private CarModelActivity activity;
	float lastX;
	float lastY;
	private boolean hiding;
	
	public CarModelListView(Context context) {
		super(context);
	}

	public CarModelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float absX = x - lastX;
			float absY = lastY - y;
			// Fires only when the finger has moved right by at least the threshold and farther
			// horizontally than vertically since the down event.
			if(absX > Math.abs(absY) && absX >= X_HID_DISTANCE) {
				activity.hideBrandFragment();	
				setHiding(true);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public CarModelActivity getActivity() {
		return activity;
	}

	public boolean isHiding() {
		return hiding;
	}

	public void setActivity(CarModelActivity activity) {
		this.activity = activity;
		int screenWidth = DensityUtils.getScreenWidth(activity);
		X_HID_DISTANCE = screenWidth / 25;
	}

	public void setHiding(boolean hiding) {
		this.hiding = hiding;
	}
	
	
	
}
