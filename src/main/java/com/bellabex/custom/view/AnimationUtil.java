/*
 * Builds a new 300 ms slide for pop-up layers on each call: show moves a view up from one
 * own-height below into place, and hide moves it down by its own height.
 */
package com.bellabex.custom.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 弹出层的显示/隐藏动画：从底部滑入、向底部滑出
 *
 */
public class AnimationUtil {

	private static final long DURATION = 300L;

	public static Animation showAnimation() {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(DURATION);
		return animation;
	}

	public static Animation hideAnimation() {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(DURATION);
		return animation;
	}
}
