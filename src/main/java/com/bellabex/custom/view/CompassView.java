/*
 * Draws a compass dial whose lettering and needle turn against the phone's heading.
 * onAttachedToWindow registers a CompassSensorListener, which writes each reading into direction,
 * and starts a CompassRedrawThread. onDetachedFromWindow unregisters the listener and stops that
 * thread. Sensor events only set the field, so the dial changes only when onDraw runs again.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针控件：表盘随方向传感器转动，由CompassRedrawThread定时重绘
 *
 */
public class CompassView extends View {

	/**
	 * Written by CompassSensorListener and read in onDraw. Degrees clockwise from north, so 90
	 * means the phone points east.
	 */
	float direction = 0;	//手机朝向，0为北

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path needle = new Path();
	private final int defaultSize;
	private final SensorManager sensorManager;
	private final CompassSensorListener sensorListener = new CompassSensorListener(this);
	private CompassRedrawThread redrawThread;

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Preferred size of 200dp, which is 400px at density 2. onMeasure uses it unless the
		// parent's spec overrides it.
		defaultSize = (int) (200 * context.getResources().getDisplayMetrics().density);
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps the preferred size under UNSPECIFIED, caps it at the limit under
		// AT_MOST and takes the given size under EXACTLY.
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A device without an orientation sensor still gets the redraw thread, and the dial then
		// stays at direction 0.
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (sensor != null) {
			sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
		}
		redrawThread = new CompassRedrawThread(this);
		redrawThread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		redrawThread.setStopped(true);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The 2px margin keeps the 2px stroke, which is centered on the circle, inside the view.
		float radius = Math.min(cx, cy) - 2;
		canvas.save();
		// Turning the canvas by the negative heading keeps N on real north. With direction 90 the
		// dial turns 90 degrees counter-clockwise, so N appears on the left.
		canvas.rotate(-direction, cx, cy);
		//表盘
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		//方位字母
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(radius / 5);
		paint.setTextAlign(Paint.Align.CENTER);
		String[] marks = { "N", "E", "S", "W" };
		for (int i = 0; i < marks.length; i++) {
			paint.setColor(i == 0 ? Color.RED : Color.DKGRAY);
			canvas.drawText(marks[i], cx, cy - radius * 0.75f, paint);
			// Each 90-degree clockwise turn brings the next letter to the next quarter, so N, E, S
			// and W land at top, right, bottom and left. The four turns add up to 360, so the
			// needle below is drawn in the same frame as N.
			canvas.rotate(90, cx, cy);
		}
		//指针：红色指北
		needle.reset();
		// The tip sits 0.6 radius above the center, and the base is 0.2 radius wide on the center
		// line.
		needle.moveTo(cx, cy - radius * 0.6f);
		needle.lineTo(cx - radius / 10, cy);
		needle.lineTo(cx + radius / 10, cy);
		needle.close();
		paint.setColor(Color.RED);
		canvas.drawPath(needle, paint);
		// Undoes all rotations so later drawing on this canvas is not turned.
		canvas.restore();
	}
}
