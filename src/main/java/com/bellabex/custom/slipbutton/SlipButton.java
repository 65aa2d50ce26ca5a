/*
 * Draws an on/off switch: a rounded track, green when on and grey when off, with a white knob at
 * the matching end. A click flips the state, redraws and notifies the listener; setChecked only
 * redraws and does not notify.
 */
package com.bellabex.custom.slipbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关，点击切换开/关状态
 *
 */
public class SlipButton extends View {

	private boolean checked = false;
	private SlipListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final int switchWidth;
	private final int switchHeight;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// The default size is 50 by 28 dp, so at density 2 it is 100 by 56 pixels.
		switchWidth = (int) (50 * density);
		switchHeight = (int) (28 * density);
		setClickable(true);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void setOnChangedCallBack(SlipListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(switchWidth, widthMeasureSpec), resolveSize(switchHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing is capped at the default size, so in a larger view the switch stays in the
		// top-left corner.
		float w = Math.min(switchWidth, getWidth());
		float h = Math.min(switchHeight, getHeight());
		float radius = h / 2;
		//底槽：开为绿色，关为灰色
		paint.setColor(checked ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, radius, radius, paint);
		//滑块：开在右边，关在左边
		paint.setColor(Color.WHITE);
		float cx = checked ? w - radius : radius;
		// The knob radius is 2 pixels less than half the track height, leaving a thin rim.
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}

	/** 点击切换状态并回调 */
	@Override
	public boolean performClick() {
		// The state flips before super.performClick, so both the slip listener and any click
		// listener see the new value.
		checked = !checked;
		invalidate();
		if (listener != null) {
			listener.onSlipChanged(this, checked);
		}
		return super.performClick();
	}
}
