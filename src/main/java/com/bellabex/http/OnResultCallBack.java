/*
 * Adds no methods to ResultCallback and can be used wherever one is accepted.
 */
package com.bellabex.http;

public interface OnResultCallBack extends ResultCallback {

}
