/*
 * AbsHttpAction holds this listener weakly; onResult receives parsed data, and onError receives
 * failures.
 */
package com.bellabex.http;

public interface ResultCallback {

	void onResult(Object result, AbsHttpAction action);

	void onError(Object extra, Throwable error);

}
