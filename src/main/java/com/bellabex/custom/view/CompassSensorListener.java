/*
 * Copies the first value of each sensor event into the direction field of the CompassView it was
 * built with; for the orientation sensor that view registers, this value is the azimuth in
 * degrees. Accuracy changes are ignored.
 */
package com.bellabex.custom.view;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 方向传感器回调，记下指南针的朝向
 *
 */
class CompassSensorListener implements SensorEventListener {
	final CompassView compassView;

	CompassSensorListener(CompassView compassView) {
		this.compassView = compassView;
	}

	public void onSensorChanged(SensorEvent event) {
		this.compassView.direction = event.values[0];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
