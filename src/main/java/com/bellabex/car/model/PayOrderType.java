/*
 * Lists two order kinds, each with an int code and a Chinese label. It builds payment trade
 * numbers by joining ids with the DD divider and part of the current time.
 */
package com.bellabex.car.model;

public enum PayOrderType {

    RECHARGE(0, "充值订单"), WASHCAR(1, "洗车订单");

    private static final String DIVIDER = "DD";
    
    PayOrderType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private int type;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getWeiXinOrderOutTradeNo(long orderId, String uid) {
        // Type code, order id and uid are joined by DD, then the last three digits of the clock
        // follow the uid directly. WASHCAR with order 42 and uid "7" at a time ending in 123 gives
        // "1DD42DD7123". Leading zeros drop, so an ending of 005 adds only "5".
        return type + DIVIDER + orderId + DIVIDER + uid + (System.currentTimeMillis() % 1000L);
    }

    //支付宝订单
    public String getAlipayOrderOutTradeNo(String orderId, String uid) {
        return orderId + DIVIDER + uid + DIVIDER + (System.currentTimeMillis() % 1000L);
    }

    //支付宝充值
    public String getAlipayRechargeOutTradeNo(String uid) {
        // The full millisecond clock comes first, then DD and the uid.
        return System.currentTimeMillis() + DIVIDER + uid;
    }
}
