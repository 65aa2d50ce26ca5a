/*
 * Draws a vertical strip of index words, one per equal-height slot, and reports the word under the
 * finger to a UserCarCallback. Touches map the y coordinate to a slot and call onConfirm on down
 * and move. onCancel runs on release or when the finger leaves the strip. A white background shows
 * while the strip is touched, and setShowWords must supply the words before touches arrive.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bellabex.util.DensityUtils;

public class RightCharacterListView extends View {
	private String[] showWords = null;
	private int choose = -1;// 选中
	private Paint paint = new Paint();
	private boolean showBkg = false;
	private UserCarCallback onTouchingLetterChangedListener;
	private Context context;
	
	/**
	 * Shared by all instances and computed once, by the first view created, as 14sp converted to
	 * pixels.
	 */
	private static float LETTER_SIZE = 0;
	
	public RightCharacterListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initTextSize();
	}

	public RightCharacterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initTextSize();
	}

	public RightCharacterListView(Context context) {
		super(context);
		this.context = context;
		initTextSize();
	}
	
	private void initTextSize() {
		if(LETTER_SIZE < 1) {
			LETTER_SIZE = DensityUtils.sp2px(context, 14f);
		}
	}
	/**
	 * 重写这个事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldChoose = choose;
		final UserCarCallback listener = onTouchingLetterChangedListener;
		// Slot from the touch height: a 520-pixel strip with 26 words and y = 130 gives 130 / 520
		// * 26 = 6.5, so slot 6.
		final int c = (int) (y / getHeight() * showWords.length);// 点击y坐标所占总高度的比例*b数组的长度就等于点击b中的个数.

		// Touches above the top or below the bottom cancel the selection and remove the
		// background.
		if (c < 0 || c > showWords.length - 1) {
			showBkg = false;
			onTouchingLetterChangedListener.onCancel();
			invalidate();
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_UP:
			onTouchingLetterChangedListener.onCancel();
			showBkg = false;
			choose = -1;
			break;

		// Down turns the background on and falls through to the move case, so the first touch also
		// reports its word.
		case MotionEvent.ACTION_DOWN:
			showBkg = true;
		case MotionEvent.ACTION_MOVE:
			if (listener != null && c < showWords.length) {
				listener.onConfirm(showWords[c]);// 选择项
				choose = c;
			}
			break;
		}
		invalidate();
		// Every event is consumed, so the strip keeps receiving the whole gesture.
		return true;
	}

	/**
	 * 重写这个方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 获取焦点改变背景颜色.
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#ffffff"));
		}

		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		int singleHeight;
		if (showWords == null){
			return;
		} else if(showWords.length == 0) {
			// An empty array uses the whole height as a single slot, which avoids dividing by
			// zero.
			singleHeight = height / 1;
		} else {
			singleHeight = height / showWords.length;// 获取每一个字母的高度
		}

		for (int i = 0; i < showWords.length; i++) {
			paint.setColor(Color.parseColor("#007aff"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(LETTER_SIZE);
			float xPos = width / 2 - paint.measureText(showWords[i]) / 2; // x坐标等于中间-字符串宽度的一半.
			// Each baseline sits at the bottom of its slot: with 20-pixel slots, word 0 is drawn
			// at y = 20 and word 1 at y = 40.
			float yPos = singleHeight * i + singleHeight; 
			canvas.drawText(showWords[i], xPos, yPos, paint);
			paint.reset();// 重置画笔
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	/**
	 * 向外公开的方法
	 */
	public void setOnTouchingLetterChangedListener(
			UserCarCallback onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 设置字母表
	 */
	public void setShowWords(String[] showWords) {
		this.showWords = showWords;
	}

}
