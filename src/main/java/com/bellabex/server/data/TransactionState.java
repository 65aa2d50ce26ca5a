/*
 * Order states in rising numeric code, each with an internal description and an app-facing
 * description. createTransactionState maps a raw code onto these states.
 */
package com.bellabex.server.data;

public enum TransactionState {

	CANCEL(0, "取消订单", "您的订单已取消成功"),
	CREATE(10, "提交成功", "订单提交成功"),
	DISTRIBUTING(20, "正在派单", "系统正在为您派单"),
	FAILURE(25, "派单失败", "系统派单失败"),
	DISTRIBUTED(30, "派单成功", "系统派单成功"),
	DELAY_SERVICE(35,"延迟服务","等待服务"),
	ON_THE_WAY(37,"正在前往","洗车员已在前往目的地的路上"),
	SERVICING(40, "开始服务", "开始为您服务"),
    COMPLETE(50, "完成订单", "完成服务"),
	APPRAISED(60, "评价成功", "已评价");

	private int state;

	private String desc;
	
	private String appDesc;

	private TransactionState(int state, String desc,String appDesc) {
		this.state = state;
		this.desc = desc;
		this.appDesc= appDesc;
	}

	/**
	 * Returns the first state in declaration order whose code is at least the given one. So 33
	 * maps to DELAY_SERVICE (35), a negative code maps to CANCEL, and anything above 60 falls
	 * through to APPRAISED.
	 */
	public static TransactionState createTransactionState(int currentState) {
		for (TransactionState st : TransactionState.values()) {
			if (currentState <= st.getState()) {
				return st;
			}
		}
		return APPRAISED;
	}

	
	public String getAppDesc() {
		return appDesc;
	}

	
	public String getDesc() {
		return desc;
	}

	public int getState() {
		return state;
	}
}
