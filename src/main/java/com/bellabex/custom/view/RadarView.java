/*
 * Draws a fixed-size radar: four concentric rings, cross hairs, and a disc filled with a sweep
 * gradient that is drawn through matrix. Attaching sets isStart and starts a RadarRotateThread
 * given this view; detaching clears isStart. matrix is applied only to the sweep disc, so the
 * rings and cross hairs never turn.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达扫描控件：同心圆和十字线，扫描扇面由RadarRotateThread不断旋转
 *
 */
public class RadarView extends View {

	int viewSize;
	boolean isStart = false;
	int start = 0;	//扫描扇面的角度
	Matrix matrix = new Matrix();

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view is a 240dp square whatever the parent's spec, since onMeasure ignores both
		// specs.
		viewSize = (int) (240 * context.getResources().getDisplayMetrics().density);
		circlePaint.setColor(Color.rgb(0x24, 0xaa, 0xdd));
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2);
		int center = viewSize >> 1;
		// The gradient runs around the view's center from transparent to translucent blue, which
		// gives the sweep its fading tail.
		sweepPaint.setShader(new SweepGradient(center, center, Color.TRANSPARENT, Color.argb(0xaa, 0x24, 0xaa, 0xdd)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(viewSize, viewSize);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isStart = true;
		new RadarRotateThread(this).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		isStart = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = viewSize >> 1;
		for (int i = 1; i <= 4; i++) {
			// Rings sit at a quarter, half, three quarters and the full radius. Each is pulled in
			// 1px so the 2px stroke stays inside the view.
			canvas.drawCircle(center, center, center * i / 4 - 1, circlePaint);
		}
		canvas.drawLine(0, center, viewSize, center, circlePaint);
		canvas.drawLine(center, 0, center, viewSize, circlePaint);
		//旋转的扫描扇面
		canvas.save();
		canvas.concat(matrix);
		canvas.drawCircle(center, center, center - 1, sweepPaint);
		canvas.restore();
	}
}
