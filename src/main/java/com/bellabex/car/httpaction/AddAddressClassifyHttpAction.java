/*
 * Creates a named address category on the server and mirrors it locally. The request sends only
 * classifyName. When the reply is parsed, the server-assigned id is copied into the entity, which
 * is then inserted or replaced in the account's local database.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.entity.UserAddressClassifyEntity;
import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressClassifyHttpAction extends AccountHttpAction {

	private UserAddressClassifyEntity classify;

	public AddAddressClassifyHttpAction(UserAccount account,
			UserAddressClassifyEntity classify) {
		super("user!addAddressClassify.do", account);
		this.classify = classify;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		IdCommonResult result = new IdCommonResult();

		result.parseResponse(json);

		// The id is set before insertOrReplace so the local row is stored under the server's key.
		classify.setId(result.resultId);

		account.getDaoSession().getUserAddressClassifyEntityDao()
				.insertOrReplace(classify);

		return result;
	}

	@Override
	protected void addParams() {
		putString("classifyName", classify.getName());
	}

	public UserAddressClassifyEntity getClassify() {
		return classify;
	}

}
