/*
 * Draws a five-row wheel whose middle row, between topY and bottomY, marks the selection. While
 * the finger moves, onTouchEvent passes the drag distance to actionMove, which stores it as
 * moveOffset and posts a redraw through WheelRedrawHandler. On release, actionUp turns the offset
 * into a new selected index, notifies the listener and resets the offset. A short, fast swipe
 * instead hands the distance to a WheelFlingRunnable on a new thread, and isFling swallows touches
 * until actionUp clears it.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动，停止后中间一项为选中项并回调
 *
 */
public class MyWheelView extends View {

	private static final int ITEM_NUMBER = 5;	//可见的项数
	private static final long FLING_TIME = 200L;	//快速滑动的判定时间

	Context context;
	Paint textPaint;
	int selectedColor = Color.BLACK;
	int selectedSize;
	int normalColor = Color.GRAY;
	int normalSize;
	/**
	 * Row height in pixels (40dp). Every conversion between offset and index divides by it.
	 */
	int unitHeight;
	int topY;	//选中区域上边
	int bottomY;	//选中区域下边
	/**
	 * Width and Height are set in onMeasure and read by onDraw, so both are 0 until the first
	 * measure.
	 */
	int Width;
	int Height;

	private List<String> dataList = new ArrayList<String>();
	private int selected = 0;
	private int moveOffset = 0;
	private float downY;
	private long downTime;
	private boolean isFling = false;
	private ValueSelectListener onSelectListener;
	private final WheelRedrawHandler redrawHandler;
	private final Paint linePaint = new Paint();

	public MyWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		selectedSize = translatDimensionUnit(TypedValue.COMPLEX_UNIT_SP, 18, context);
		normalSize = translatDimensionUnit(TypedValue.COMPLEX_UNIT_SP, 16, context);
		unitHeight = translatDimensionUnit(TypedValue.COMPLEX_UNIT_DIP, 40, context);
		linePaint.setColor(Color.LTGRAY);
		redrawHandler = new WheelRedrawHandler(this);
	}

	public void setData(List<String> data) {
		// The selection restarts at the first item for each new list.
		this.dataList = data;
		this.selected = 0;
		invalidate();
	}

	public void setOnSelectListener(ValueSelectListener listener) {
		this.onSelectListener = listener;
	}

	/** 单位换算（unit为TypedValue.COMPLEX_UNIT_*），返回像素 */
	int translatDimensionUnit(int unit, float value, Context context) {
		return (int) TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}

	/** 拖动中，move为相对按下位置的偏移（可在滑动线程中调用） */
	void actionMove(int move) {
		moveOffset = move;
		redrawHandler.sendEmptyMessage(0);
	}

	/** 停止拖动，按偏移换算选中项并回调 */
	void actionUp(int move) {
		if (dataList.size() > 0) {
			// A downward drag (positive move) moves to earlier items. With selected 5, move 130
			// and unitHeight 80, 130/80 = 1.625 rounds to 2, giving index 3.
			int index = selected - Math.round((float) move / unitHeight);
			// The index is clamped to the list, and the listener fires even when it did not
			// change.
			selected = Math.max(0, Math.min(dataList.size() - 1, index));
			if (onSelectListener != null) {
				onSelectListener.onValueSelected(selected, dataList.get(selected));
			}
		}
		moveOffset = 0;
		isFling = false;
		redrawHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Width = getMeasuredWidth();
		// Height is always five rows whatever the parent's spec; only the width comes from super.
		Height = ITEM_NUMBER * unitHeight;
		// 5/2 is 2, so the selection band starts two rows down, for example at 160px with 80px
		// rows.
		topY = (ITEM_NUMBER / 2) * unitHeight;
		bottomY = topY + unitHeight;
		setMeasuredDimension(Width, Height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isFling) {
			return true;
		}
		// This is computed before the switch. On ACTION_DOWN it still uses the previous downY, but
		// the value is not used there.
		int move = (int) (event.getY() - downY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downTime = System.currentTimeMillis();
			return true;
		case MotionEvent.ACTION_MOVE:
			actionMove(move);
			return true;
		case MotionEvent.ACTION_CANCEL:
			actionUp(move);
			return true;
		case MotionEvent.ACTION_UP:
			// A fling needs under 200ms between down and up and more than one row of travel, for
			// example 100px in 150ms with 80px rows.
			if (System.currentTimeMillis() - downTime < FLING_TIME && Math.abs(move) > unitHeight) {
				//快速滑动：在线程中继续滑一段距离
				isFling = true;
				new Thread(new WheelFlingRunnable(this, move)).start();
			} else {
				actionUp(move);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawLine(0, topY, Width, topY, linePaint);
		canvas.drawLine(0, bottomY, Width, bottomY, linePaint);
		if (textPaint == null) {
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
		}
		Rect bounds = new Rect();
		for (int i = 0; i < dataList.size(); i++) {
			// When idle, the selected item sits at topY. Each list step is one row, shifted by the
			// live drag offset.
			int y = (i - selected) * unitHeight + topY + moveOffset;
			// Skips rows that lie entirely outside the view.
			if (y < -unitHeight || y >= Height) {
				continue;
			}
			// Tests whether the text's top edge, estimated from selectedSize, falls inside the
			// selection band.
			boolean inSelection = y + unitHeight / 2 - selectedSize / 2 >= topY && y + unitHeight / 2 - selectedSize / 2 < bottomY;
			if (inSelection) {
				textPaint.setColor(selectedColor);
				textPaint.setTextSize(selectedSize);
			} else {	//离中间越远字号越小
				textPaint.setColor(normalColor);
				// Rows shrink by twice their row distance in sp. At scale 2 with 32px normal text,
				// one row away gives 28px and two rows give 24px, never below 1.
				textPaint.setTextSize(Math.max(1, normalSize - translatDimensionUnit(TypedValue.COMPLEX_UNIT_SP, Math.abs(y - topY) / unitHeight, context) * 2));
			}
			String text = dataList.get(i);
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			// Centers the text in its row, horizontally and vertically, using the measured glyph
			// bounds.
			canvas.drawText(text, Width / 2 - bounds.width() / 2, y + unitHeight / 2 + bounds.height() / 2, textPaint);
		}
	}
}
