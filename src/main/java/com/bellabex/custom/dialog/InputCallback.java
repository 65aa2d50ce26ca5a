/*
 * Receives the text a dialog submits when its submit button is pressed.
 */
package com.bellabex.custom.dialog;

/**
 * 输入框对话框提交后回调
 *
 */
public interface InputCallback {

	public void onInput(String text);

}
