/*
 * Subtype of HttpCallback; AbsHttpAction.setListener stores it as the action's callback.
 */
package com.bellabex.http;

public interface HttpActionListener extends HttpCallback {

}
