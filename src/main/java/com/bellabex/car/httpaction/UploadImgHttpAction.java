/*
 * Uploads several image files in one request and returns the stored file names. addParams signs a
 * timestamp into a token and attaches each file under a numbered key. The reply's "filename" array
 * becomes UploadImgResult.filenames. Success and error notices go to listener2, which setListener
 * fills in place of the base listener.
 */
package com.bellabex.car.httpaction;

import com.bellabex.util.SignUtil;
import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.ServerReturnData;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 上传多张图片接口
 */
public class UploadImgHttpAction extends AccountHttpAction {
	private String time;
	private List files2;
	protected ResultCallback listener2;
	
	/**
	 * This protected no-argument constructor passes a null endpoint and a null account to the base
	 * class.
	 */
	protected UploadImgHttpAction() {
		super(null, null);
	}
	
	@Override
	protected ServerReturnData parseResult(JSONObject response) throws JSONException {
		UploadImgResult result = new UploadImgResult();
		result.parseResponse(response);
		return result;
	}
	
	@Override
	public void setListener(ResultCallback listener) {
		this.listener2 = listener;
	}
	
	@Override
	protected void notifyError(Object extra, Throwable error) {
		if (listener2 != null) {
			listener2.onError(extra, error);
		}
	}
	
	@Override
	protected void addParams() {
		putString("otime", time);
		// The token signs a fixed prefix followed by the same time value that is sent as otime, so
		// both depend on the one time field.
		putString("token", SignUtil.sign("<upload-token-salt>" + time));
		List files = files2;
		if (files.size() > 0) {
			int i = 0;
			// Keys start at 1, so three files are sent as file1, file2 and file3.
			for (File file : (List<File>) files) {
				i++;
				putFile("file" + i, file);
			}
		}
	}
	
	@Override
	protected void notifySuccess(ServerReturnData data) {
		if (listener2 != null) {
			listener2.onResult(data, this);
		}
	}
	
	public static class UploadImgResult extends ServerReturnData {
		public List filenames;

		@Override
		protected void parseData(JSONObject response) throws JSONException {
			JSONArray array = response.getJSONArray("filename");
			// getJSONArray throws a JSONException if the key is absent; an empty array leaves
			// filenames null.
			if (array != null && array.length() > 0) {
				filenames = new LinkedList();
				for (int i = 0; i < array.length(); i++) {
					filenames.add(array.getString(i));
				}
			}
		}
	}
}
