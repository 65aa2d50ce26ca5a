/*
 * Lazily created singleton. send and execute make the same call, each passing the action unchanged
 * to HttpRequester.getInstance().send.
 */
package com.bellabex.http;

public final class HttpClient {

	private static HttpClient instance;

	private HttpClient() {
	}

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public void send(AbsHttpAction action) {
		HttpRequester.getInstance().send(action);
	}

	public void execute(AbsHttpAction action) {
		HttpRequester.getInstance().send(action);
	}

}
