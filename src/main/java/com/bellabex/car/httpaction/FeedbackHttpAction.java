/*
 * Sends user feedback text and an email address. When present, the crash log and the private log
 * file from the app's image cache directory are attached. Each request is stamped with the current
 * time as otime, plus a token signed over a fixed prefix followed by that same time.
 */
package com.bellabex.car.httpaction;

import com.bellabex.util.DateUtils;
import com.bellabex.util.ImageCacheUtils;
import com.bellabex.util.SignUtil;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.application.logging.LogConfigurator;
import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackHttpAction extends AccountHttpAction {

	private String content;
	private String email;

	public FeedbackHttpAction(UserAccount account, String content, String email) {
		super("feedback!feedback.do", account);
		this.content = content;
		this.email = email;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		CommonResult result = new CommonResult();

		result.parseResponse(json);

		return result;
	}

	@Override
	protected void addParams() {
		putString("email", email);
		putString("content", content);

		String directroy = ImageCacheUtils.getCacheDirectory(CarApplication
				.getInstance());
		File crashFile = new File(directroy + File.separator + "crash.log");
		// Unlike crash.log, no separator is added here, so LogConfigurator.logFileName must begin
		// with one to land inside the directory.
		File privateLogFile = new File(directroy + LogConfigurator.logFileName);

		// Missing files are skipped, so a request may carry none, one or both of file0 and file1.
		if (crashFile != null && crashFile.exists()) {
			putFile("file0", crashFile);
		}
		if (privateLogFile != null && privateLogFile.exists()) {
			putFile("file1", privateLogFile);
		}

		String otime = DateUtils.formatDateTime(new Date());

		putString("otime", otime);
		// The token must be built from the same otime string sent above, so both values describe
		// one moment.
		String token = SignUtil.sign("UPLOAD_SECRET_PLACEHOLDER" + otime);
		putString("token", token);
	}

}
