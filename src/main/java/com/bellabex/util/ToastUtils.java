/*
 * Adds nothing of its own; ToastUtil's static helpers are reachable under this name.
 */
package com.bellabex.util;

public class ToastUtils extends ToastUtil {
}
