/*
 * Submits a review of a transaction, made of a rating level, a remark and a description. The
 * level, remark and id come from the constructor. The description is set only through showMessage,
 * so showMessage must run before the parameters are built for a description to be sent.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.CommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewTransactionHttpAction extends AccountHttpAction {

	private String desc;
	private int level;
	private String remark;
	private long tid;
	
	public ReviewTransactionHttpAction(UserAccount account, int level, String remark, long tid) {
		super("transaction!reviewTransaction.do", account);
		
		this.level = level;
		this.remark = remark;
		this.tid = tid;
	}
	
	@Override
	protected ServerReturnData parseResult(JSONObject response) throws JSONException {
		CommonResult result = new CommonResult();
		result.parseResponse(response);
		return result;
	}

	public void showMessage(String message) {
		desc = message;
	}
	
	@Override
	protected void addParams() {
		
		putString("tid", tid + "");
		putString("level", level + "");
		// Concatenating with "" turns a null remark into the text "null" rather than passing null.
		putString("remark", remark + "");
		// Unlike remark, desc is passed without conversion, so it stays null if showMessage was
		// never called.
		putString("desc", desc);
	}

	public int getLevel() {
		return level;
	}

	public String getRemark() {
		return remark;
	}

}
