/*
 * startAutoScroll queues SCROLL_WHAT on AutoScrollTextHandler, which calls showNext and re-posts
 * itself until stopAutoScroll removes the message. setTextList shows the first entry and restarts
 * the rotation at index 0.
 */
package com.bellabex.car.custom.marqueeTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 轮播文字：每隔一段时间从下方滑入下一条
 *
 */
public class AutoScrollTextView extends TextView {

	static final int SCROLL_WHAT = 0;
	static final long INTERVAL = 3000L;

	private ArrayList<String> textList = new ArrayList<String>();
	private int index = 0;
	private final AutoScrollTextHandler handler = new AutoScrollTextHandler(this);

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextList(ArrayList<String> textList) {
		// The list is kept by reference, so later changes to it change what rotates.
		this.textList = textList;
		this.index = 0;
		setText(textList.isEmpty() ? "" : textList.get(0));
	}

	public void startAutoScroll() {
		// Removing the message first stops repeated start calls from running two chains at once.
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, INTERVAL);
	}

	public void stopAutoScroll() {
		handler.removeMessages(SCROLL_WHAT);
	}

	/** 显示下一条 */
	void showNext() {
		// With zero or one entry there is nothing to rotate, so the current text stays.
		if (textList.size() <= 1) {
			return;
		}
		index = (index + 1) % textList.size();
		setText(textList.get(index));
		// Starts one full view height below its place and slides up over 300 ms.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(300);
		startAnimation(animation);
	}
}
