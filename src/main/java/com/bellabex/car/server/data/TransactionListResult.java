/*
 * Turns the transactionList array of a server reply into Transaction objects appended to
 * transactions. The parseData override receives the data object and copies each array element that
 * is a JSON object field by field, with absent optional fields taking org.json defaults. A missing
 * address or an unparsable appointment time stops parsing with a JSONException.
 */
package com.bellabex.car.server.data;

import com.bellabex.util.DateUtils;
import com.bellabex.car.model.Transaction;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.server.data.TransactionState;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史交易list result
 *
 */
public class TransactionListResult extends ServerReturnData {
	/**
	 * Holds Transaction objects; parseData appends without clearing, so repeated calls accumulate
	 * entries.
	 */
	public List transactions = new ArrayList();
	
	
	@Override
	protected void parseData(JSONObject data) throws JSONException {
		Transaction item = new Transaction();
		JSONArray transactionList = data.optJSONArray("transactionList");
		if (transactionList != null) {
			for (int i = 0, len = transactionList.length(); i < len; i++) {
				// Elements that are not JSON objects yield null and are skipped.
				JSONObject tran = transactionList.optJSONObject(i);
				if (tran != null) {
					Transaction trans = new Transaction();
					trans.setId(tran.optLong("id"));
					trans.setType(tran.optInt("type"));
					trans.setChildType(tran.optInt("child_type"));
					trans.setState(TransactionState.createTransactionState(tran.optInt("state")));
					trans.setRemark(tran.optString("remark"));
					// Only the value 1 means paid; a missing key gives 0, so false.
					trans.setPayed(tran.optInt("is_payed") == 1 ? true : false);
					String numStr = tran.optString("plateNum");
					String address = tran.optString("plateArea");
					String color = tran.optString("color");					
					trans.setCarInfo(numStr,address,tran.optString("models"),color);
					// getString, unlike the opt calls, throws JSONException when address is
					// absent, ending the whole parse.
					trans.setAddress(tran.getString("address"));
					trans.setStaffName(tran.optString("staffName"));
					trans.setStaffTele(tran.optString("telephone"));
					trans.setStaffId(tran.optLong("staffId"));
					trans.setOrderId(tran.optString("orderId"));
					// A missing price makes optDouble return NaN, which the cast keeps.
					trans.setMoney((float)tran.optDouble("price"));
					trans.setServiceName(tran.optString("serviceName"));
					trans.setIs_preorder(tran.optString("is_preorder"));
					trans.setExpect_arrive_time(tran.optString("expect_arrive_time"));
					trans.setStaff_total_order_num(tran.optString("staff_total_order_num"));
					trans.setCreateTime(tran.optString("createTime"));
					trans.setIs_send_redpacket(tran.optString("is_send_redpacket"));
					trans.setCoordiante(tran.optString("coordinate"));
					JSONObject reviews = tran.optJSONObject("reviews");
					if (reviews != null) {
						trans.setApprise(reviews.optInt("level"));
						trans.setAppriseRemark(reviews.optString("remark"));
					}
					try {
						String appointmentTime = tran.optString("appointmentTime");
						Date date = new Date();
						// A missing or empty appointmentTime leaves the start time as the current
						// moment.
						if(appointmentTime.length() > 0){
							date = DateUtils.parseDate(appointmentTime);							
						}
						trans.setStartTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
						// Entries added before the failure stay in transactions.
						throw new JSONException("date format is error...");
					}			
					transactions.add(trans);
				}
			}
		}
	}
}
