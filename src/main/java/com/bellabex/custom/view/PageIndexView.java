/*
 * Draws a centered row of count dots, with the dot at selectIndex in white and the rest in
 * translucent gray. Dot radius and gap are 4dp and 8dp, recomputed by setCount from the context it
 * is given.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示器：一排圆点，当前页的圆点高亮
 *
 */
public class PageIndexView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count = 0;
	private int selectIndex = 0;
	private int radius;
	private int space;

	public PageIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSize(context);
	}

	private void setSize(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		radius = (int) (4 * density);
		space = (int) (8 * density);
	}

	/** 设置圆点个数，并选中第一个 */
	public void setCount(int count, Context context) {
		this.count = count;
		this.selectIndex = 0;
		// Width depends on count, so a new layout pass is needed, not just a redraw.
		setSize(context);
		requestLayout();
		invalidate();
	}

	public void setSelectIndex(int index) {
		this.selectIndex = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, three dots at density 2 (radius 8, gap 16) need 3*16 + 2*16 = 80px plus
		// horizontal padding. Math.max gives zero dots no gaps.
		int width = count * radius * 2 + Math.max(0, count - 1) * space + getPaddingLeft() + getPaddingRight();
		int height = radius * 2 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int totalWidth = count * radius * 2 + Math.max(0, count - 1) * space;
		// Centers the row in the full view width and steps to the first dot's center.
		float x = (getWidth() - totalWidth) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// An index outside 0..count-1 leaves every dot gray.
			paint.setColor(i == selectIndex ? Color.WHITE : Color.argb(0x80, 0xcc, 0xcc, 0xcc));
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + space;
		}
	}
}
