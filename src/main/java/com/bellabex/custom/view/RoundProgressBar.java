/*
 * Draws a gray ring, a blue arc for progress out of 100, and the number in the middle. setProgress
 * clamps its value to 0..100 and schedules a redraw. A new bar shows 100.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示进度数字
 *
 */
public class RoundProgressBar extends View {

	private static final int MAX = 100;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int defaultSize;
	private final float ringWidth;
	private int progress = MAX;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		defaultSize = (int) (80 * density);
		ringWidth = 5 * density;
	}

	/** 可在非UI线程调用 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX, progress));
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the ring width is subtracted so the stroke, which is centered on the circle, stays
		// inside the view.
		float radius = Math.min(cx, cy) - ringWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		//灰色底环
		paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		canvas.drawCircle(cx, cy, radius, paint);
		//蓝色进度弧，从顶部顺时针
		paint.setColor(Color.rgb(0x24, 0xaa, 0xdd));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The arc starts at -90 degrees, which is twelve o'clock. Progress 25 sweeps 90 degrees,
		// ending at three o'clock.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
		//中间数字
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(radius / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// far enough to center the digits on cy.
		canvas.drawText(String.valueOf(progress), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
