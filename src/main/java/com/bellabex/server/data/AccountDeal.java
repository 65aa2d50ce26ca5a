/*
 * Immutable record of one account operation built from parsed server fields. The integer type code
 * becomes an AccountDealType by its position in the enum's declaration order.
 */
package com.bellabex.server.data;

import java.util.Date;

public class AccountDeal {

  private long id;

  private float amount;

  private AccountDealType type;

  private Date time;

  private int tag;

  private String accountName;

  public AccountDeal(float amount, int type, long id, Date time, int tag, String accountName) {
    super();
    this.amount = amount;
    // Out-of-range codes fall back to position 0, so a code of 7 or -1 yields RECHARGE instead of
    // throwing.
    if (type < 0 || type >= AccountDealType.values().length) {
      type = 0;
    }
    this.type = AccountDealType.values()[type];
    this.id = id;
    this.time = time;
    this.tag = tag;
    this.accountName = accountName;
  }

  public float getAmount() {
    return this.amount;
  }

  public AccountDealType getType() {
    return this.type;
  }

  public long getId() {
    return id;
  }

  public Date getTime() {
    return this.time;
  }

  public int getTag() {
    return this.tag;
  }

  public String getAccountName() {
    return this.accountName;
  }

}
