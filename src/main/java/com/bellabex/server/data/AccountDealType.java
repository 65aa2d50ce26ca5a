/*
 * Lists the kinds of account operation, each with a numeric code, a display description and a sign
 * prefix. AccountDeal looks entries up by ordinal, and each code here equals its ordinal.
 */
package com.bellabex.server.data;

public enum AccountDealType {

  RECHARGE(0,"充值","+"), WITHDRAWAL(1,"提款","-"), CONSUME(2,"消费","-"), ACTIVITY(3,"活动","+"), REFUND(4,"退款","+");

  private int type;

  private String desc;

  private String prefix;

  private AccountDealType(int type, String desc,String prifix) {
    this.type = type;
    this.desc = desc;
    this.prefix = prifix;
  }

  public String getDesc() {
    return desc;
  }

  public String getPrefix(){
  	return prefix;
  }
  public int getType() {
    return type;
  }

}
