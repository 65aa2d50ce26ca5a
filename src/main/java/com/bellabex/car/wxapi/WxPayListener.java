/*
 * Adds no methods to PayCallback, only a separate type name.
 */
package com.bellabex.car.wxapi;

import com.bellabex.util.wxpay.PayCallback;

public interface WxPayListener extends PayCallback {
}
