/*
 * Draws a picker wheel of adapter strings around currentItem, shifted by scrollingOffset pixels,
 * with the centre row in black between two grey lines. Touches go to a GestureDetector backed by
 * WheelGestureListener. An ACTION_UP that the detector leaves unconsumed calls justify, which
 * starts a Scroller run and posts MESSAGE_JUSTIFY to WheelAnimationHandler. When isCyclic is set,
 * indices wrap around instead of clamping at the ends.
 */
package com.bellabex.car.custom.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮控件：拖动或快速滑动选择，停止时对齐到中间一项
 *
 */
public class WheelView extends View {

	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;
	private static final int SCROLLING_DURATION = 400;
	/**
	 * Preferred height is five rows; onDraw also paints one row beyond each edge so partly
	 * scrolled rows still show.
	 */
	private static final int VISIBLE_ITEMS = 5;

	WheelAdapter adapter;
	int currentItem = 0;
	int scrollingOffset;
	boolean isScrollingPerformed;
	boolean isCyclic = false;
	Scroller scroller;
	int lastScrollY;
	final WheelAnimationHandler animationHandler = new WheelAnimationHandler(this);

	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Rows are 40 dp tall, so at density 2 a row is 80 px.
		itemHeight = (int) (40 * density);
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	int getItemHeight() {
		return itemHeight;
	}

	void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
		}
	}

	void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
		}
		invalidate();
	}

	void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	void setNextMessage(int message) {
		// Cancels any queued scroll or justify message before queuing the new one.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	/** 滚动delta像素，超过一项高度时换当前项 */
	void doScroll(int delta) {
		// Whole rows contained in the offset move currentItem against the offset's sign. With 80
		// px rows, item 3 and offset 170, shift is 2, the item becomes 1 and the offset becomes
		// 10.
		scrollingOffset += delta;
		int count = adapter.getItemsCount();
		int shift = scrollingOffset / itemHeight;
		int pos = currentItem - shift;
		if (isCyclic && count > 0) {
			while (pos < 0) {
				pos += count;
			}
			pos %= count;
		} else if (pos < 0) {
			shift = currentItem;
			pos = 0;
		} else if (pos >= count) {
			shift = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			currentItem = pos;
		}
		scrollingOffset = offset - shift * itemHeight;
		// Offsets above the view height fold into the range from height up to twice height; with a
		// height of 400, an offset of 900 becomes 500.
		if (scrollingOffset > getHeight() && getHeight() > 0) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
		invalidate();
	}

	/** 把当前项对齐到中间 */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
		// Past half a row, the offset jumps itemHeight+1 to the other side when the wheel is
		// cyclic or needToIncrease holds. With 80 px rows, an offset of 50 becomes -31, while 30
		// stays 30.
		if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
			if (offset < 0) {
				offset += itemHeight + 1;
			} else {
				offset -= itemHeight + 1;
			}
		}
		// A remaining distance over 1 px runs through the Scroller for 400 ms, with
		// MESSAGE_JUSTIFY queued for the handler; otherwise scrolling finishes here.
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// Every event is consumed, so the whole gesture stays with this view, even with no
		// adapter.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerY = getHeight() / 2;
		//中间选中区域的上下线
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		// Rows -3 to 3 around the centre are drawn. Cyclic indices wrap: item 0 with i = -2 and
		// count 5 gives index 3.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (isCyclic && count > 0) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			int y = centerY + i * itemHeight + scrollingOffset;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of descent plus ascent centres the glyphs vertically on y.
			canvas.drawText(adapter.getItem(index), getWidth() / 2, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}
}
