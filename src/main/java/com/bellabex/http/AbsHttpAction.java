/*
 * Subclasses fill params and files in buildRequestParams, which prepare runs after
 * onBeforeRequest. Package-private accessors expose and clear these maps for the sender.
 * parseResult tries parseResponse first and falls back to the CommonResult from parseData.
 * notifySuccess and notifyError report to two separate sinks: a weakly held ResultCallback, kept
 * alive by pinned until unpin, and a strongly held HttpCallback.
 */
package com.bellabex.http;

import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.HttpResult;
import com.bellabex.server.data.ServerReturnData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * One request to the server: "<base url><actionName>", a flat map of params (and files), and a JSON
 * answer {"ret":int,"msg":string,"data":{...}}. HttpRequester sends it and calls the hooks below.
 */
public abstract class AbsHttpAction {

	protected final String actionName;

	/**
	 * LinkedHashMap keeps the params in the order they were put.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	private final Map<String, File> files = new LinkedHashMap<String, File>();

	protected WeakReference<ResultCallback> listener = new WeakReference<ResultCallback>(null);

	// strong reference while the request is in flight, so a throw-away callback is not collected
	private ResultCallback pinned;

	private HttpCallback callback;

	private ServerReturnData lastResult;

	public AbsHttpAction(String actionName) {
		this.actionName = actionName;
	}

	protected void putString(String key, String value) {
		// Null strings are dropped, so the key is left out rather than sent empty.
		if (value != null) {
			params.put(key, value);
		}
	}

	protected void putInt(String key, int value) {
		params.put(key, String.valueOf(value));
	}

	protected void putFloat(String key, float value) {
		params.put(key, String.valueOf(value));
	}

	protected void putFile(String key, File file) {
		if (file != null) {
			files.put(key, file);
		}
	}

	protected void prepare() {
		onBeforeRequest();
		buildRequestParams();
	}

	protected void onBeforeRequest() {
	}

	protected void buildRequestParams() {
	}

	protected String buildUrl() {
		return HttpRequester.getInstance().getBaseUrl() + actionName;
	}

	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		HttpResult result = parseResponse(jo);
		// Only a ServerReturnData from parseResponse is used. Null (the default) or any other
		// HttpResult falls through to parseData.
		if (result instanceof ServerReturnData) {
			return (ServerReturnData) result;
		}
		return parseData(jo);
	}

	protected HttpResult parseResponse(JSONObject jo) throws JSONException {
		return null;
	}

	protected ServerReturnData parseData(JSONObject jo) throws JSONException {
		CommonResult result = new CommonResult();
		result.parseResponse(jo);
		return result;
	}

	protected void onResultParsed(ServerReturnData data) {
	}

	public void setListener(ResultCallback listener) {
		// Sets both the weak reference and the strong pin, so the callback lives at least until
		// unpin.
		this.listener = new WeakReference<ResultCallback>(listener);
		this.pinned = listener;
	}

	public void setListener(HttpActionListener listener) {
		// HttpActionListener extends HttpCallback, so this overload stores it as the callback, not
		// as the weak listener.
		setCallback(listener);
	}

	public void setCallback(HttpCallback callback) {
		this.callback = callback;
	}

	protected void notifySuccess(ServerReturnData data) {
		// Once pinned has been cleared, the weak listener may have been collected; then only the
		// HttpCallback hears of the result.
		ResultCallback l = listener.get();
		if (l != null) {
			l.onResult(data, this);
		}
		if (callback != null) {
			callback.doOnSuccess(data, this);
		}
	}

	protected void notifyError(Object extra, Throwable error) {
		ResultCallback l = listener.get();
		if (l != null) {
			l.onError(extra, error);
		}
		if (callback != null) {
			callback.doOnFailure(extra, error);
		}
	}

	public boolean isSuccess() {
		// False until a result has been set, and false whenever that result reports failure.
		return lastResult != null && lastResult.isSuccess();
	}

	Map<String, String> getParams() {
		return params;
	}

	Map<String, File> getFiles() {
		return files;
	}

	void clearParams() {
		params.clear();
		files.clear();
	}

	void setLastResult(ServerReturnData result) {
		this.lastResult = result;
	}

	void pin() {
		// Re-pins from the weak reference, which yields null if the callback was already
		// collected.
		pinned = listener.get();
	}

	void unpin() {
		pinned = null;
	}

}
