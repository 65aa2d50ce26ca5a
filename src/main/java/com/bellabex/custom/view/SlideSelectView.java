/*
 * A slider that snaps between three evenly spaced positions centered in the view. Dragging clamps
 * slideObjectX between the first and last position. On release the nearest position is chosen, and
 * startAnimation runs a ValueAnimator with listener objects that are given this view. select moves
 * to a position from code and calls the listener directly when the view has no width yet.
 * isAnimating is set when an animation starts, and while it is true onTouchEvent swallows every
 * event.
 */
package com.bellabex.custom.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向滑动选择控件：一条线上有几个位置，滑块可拖动或点击，松手后滑到最近的位置并回调
 *
 */
public class SlideSelectView extends View {

	private static final int POSITION_COUNT = 3;
	private static final long ANIMATION_DURATION = 200L;

	PositionSelectListener selectListener;
	int currentPosition = 0;
	boolean isAnimating = false;
	int slideObjectX;
	int startToAnimateX;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int defaultHeight;
	private final int pointRadius;
	private int lineMargin;
	private Drawable slideObject;

	public SlideSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		defaultHeight = (int) (40 * density);
		pointRadius = (int) (4 * density);
		// By default neighbouring positions are 60dp apart; setLineMargin can replace this.
		lineMargin = (int) (60 * density);
		paint.setStrokeWidth(2 * density);
	}

	/** 相邻两个位置的间距 */
	public void setLineMargin(int lineMargin) {
		this.lineMargin = lineMargin;
		// Puts the slider back on its current position under the new spacing.
		slideObjectX = getPositionX(currentPosition);
		invalidate();
	}

	public void setOnSelectListener(PositionSelectListener listener) {
		this.selectListener = listener;
	}

	/** 滑块的图片 */
	public void setSlideObject(int drawableRes) {
		slideObject = getResources().getDrawable(drawableRes);
		invalidate();
	}

	/** 选中某个位置，滑块滑过去后回调 */
	public void select(int position) {
		currentPosition = Math.max(0, Math.min(POSITION_COUNT - 1, position));
		// With no width the positions cannot be computed yet. onSizeChanged later places the
		// slider from currentPosition.
		if (getWidth() == 0) {	//尚未布局，直接放到该位置
			if (selectListener != null) {
				selectListener.onPositionSelected(currentPosition);
			}
			return;
		}
		startAnimation(new SlideSelectOffsetListener(this), new SlideSelectEndCallbackListener(this));
	}

	private int getPositionX(int position) {
		// For example, width 400 and margin 120 give startX 80 and positions at 80, 200 and 320.
		int startX = (getWidth() - lineMargin * (POSITION_COUNT - 1)) / 2;
		return startX + position * lineMargin;
	}

	private void startAnimation(ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener endListener) {
		isAnimating = true;
		startToAnimateX = slideObjectX;
		// Animates an offset from 0 to the start x minus the target x, so sliding from 150 to 200
		// runs from 0 to -50.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, startToAnimateX - getPositionX(currentPosition));
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(updateListener);
		animator.addListener(endListener);
		animator.start();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the slider on the selected position whenever the size changes, including the first
		// layout.
		slideObjectX = getPositionX(currentPosition);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height follows the slider drawable when it has an intrinsic height, and is 40dp
		// otherwise.
		int height = slideObject != null && slideObject.getIntrinsicHeight() > 0 ? slideObject.getIntrinsicHeight() : defaultHeight;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isAnimating) {
			return true;
		}
		int minX = getPositionX(0);
		int maxX = getPositionX(POSITION_COUNT - 1);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The slider follows the finger but never leaves the line between the first and last
			// position.
			slideObjectX = Math.max(minX, Math.min(maxX, (int) event.getX()));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			//滑到最近的位置；位置变了才回调
			int nearest = Math.round((slideObjectX - minX) / (float) lineMargin);
			nearest = Math.max(0, Math.min(POSITION_COUNT - 1, nearest));
			if (nearest != currentPosition) {
				currentPosition = nearest;
				startAnimation(new SlideSelectOffsetListener(this), new SlideSelectEndCallbackListener(this));
			} else {
				// Even without a change, the slider animates back to the exact x of its position.
				startAnimation(new SlideSelectOffsetListenerAlt(this), new SlideSelectFlagResetListener(this));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int y = getHeight() / 2;
		//底线和各位置的圆点
		paint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
		canvas.drawLine(getPositionX(0), y, getPositionX(POSITION_COUNT - 1), y, paint);
		for (int i = 0; i < POSITION_COUNT; i++) {
			paint.setColor(i == currentPosition ? Color.rgb(0x24, 0xaa, 0xdd) : Color.rgb(0xcc, 0xcc, 0xcc));
			canvas.drawCircle(getPositionX(i), y, pointRadius, paint);
		}
		//滑块
		if (slideObject != null) {
			// A drawable without an intrinsic size is drawn 6 by 2 point radii, centered on
			// slideObjectX.
			int w = slideObject.getIntrinsicWidth() > 0 ? slideObject.getIntrinsicWidth() : pointRadius * 6;
			int h = slideObject.getIntrinsicHeight() > 0 ? slideObject.getIntrinsicHeight() : pointRadius * 2;
			slideObject.setBounds(slideObjectX - w / 2, y - h / 2, slideObjectX + w / 2, y + h / 2);
			slideObject.draw(canvas);
		} else {
			paint.setColor(Color.rgb(0x24, 0xaa, 0xdd));
			// Without a drawable the slider is a blue circle with twice the point radius.
			canvas.drawCircle(slideObjectX, y, pointRadius * 2, paint);
		}
	}
}
