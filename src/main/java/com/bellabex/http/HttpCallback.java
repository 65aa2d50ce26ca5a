/*
 * Hooks that AbsHttpAction.notifySuccess and notifyError call after the weak listener.
 */
package com.bellabex.http;

public interface HttpCallback {

	void doOnSuccess(Object data, AbsHttpAction action);

	void doOnFailure(Object extra, Throwable error);

}
