/*
 * Turns the "flowList" array into TransactionStateItem objects. Each item is tied to the
 * Transaction given at construction and appended to the public flows list in reply order.
 */
package com.bellabex.car.server.data;

import com.bellabex.util.DateUtils;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.transaction.TransactionStateItem;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.server.data.TransactionState;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取交易流水result
 */
public class TransactionFlowResult extends ServerReturnData {
	public List flows = new ArrayList();
	private Transaction transaction;
	
	/**
	 * The same transaction object is passed to every item this result creates.
	 */
	public TransactionFlowResult(Transaction transaction){
		this.transaction = transaction;
	}

	@Override
	protected void parseData(JSONObject data) {
		JSONArray flowList = data.optJSONArray("flowList");
		if(flowList != null){
			for(int i=0;i<flowList.length();i++){
				// Elements that are not JSON objects are skipped silently.
				JSONObject isObj = flowList.optJSONObject(i);
				if(isObj != null){
					int state = isObj.optInt("state");
					String time = isObj.optString("time");
					try {
						// A time that fails to parse logs the error and drops only this entry.
						Date date = DateUtils.parseDate(time);					
						// State codes for which the factory returns null are skipped, as are
						// states for which TransactionStateItem.create returns null.
						TransactionState st = TransactionState.createTransactionState(state);
						if(st != null){
							TransactionStateItem item = TransactionStateItem.create(st,date,transaction);
							if(item != null){
								flows.add(item);
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}				
			}
		}
	}
}
