/*
 * Lazily created singleton. execute and sendRequest make the same call, each passing the action
 * unchanged to HttpRequester.getInstance().send.
 */
package com.bellabex.http;

public final class HttpRequestManager {

	private static HttpRequestManager instance;

	private HttpRequestManager() {
	}

	public static synchronized HttpRequestManager getInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}
		return instance;
	}

	public void execute(AbsHttpAction action) {
		HttpRequester.getInstance().send(action);
	}

	public void sendRequest(AbsHttpAction action) {
		HttpRequester.getInstance().send(action);
	}

}
