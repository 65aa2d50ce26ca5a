package com.bellabex.custom.dialog;

/**
 * 文字输入对话框提交后回调
 *
 */
public interface InputTextCallback extends InputCallback {

}
