/*
 * Holds a date range and a list of recharge promotion items, and renders those items as display
 * text.
 */
package com.bellabex.car.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeHistory {
    private Date startDate;
    private Date endDate;
    private List items ;

    public List getItems() {
        return items;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Items must be set first, since a null list throws on iteration, and each element must be a
     * RechargeActivityItem. An item with amount 100, gift G and deadline D becomes
     * 充值100元送:G(截止时间D).
     */
    public List getItemDescriptions() {
        List result = new ArrayList() ;
        for (Object o : items) {
            RechargeActivityItem item = (RechargeActivityItem) o;
            result.add("充值" + item.getRechargeAmount() + "元送:" + item.getGiftDescription() + "(截止时间" + item.getDeadline() + ")") ;
        }
        return result ;
    }

    /**
     * Returns the first item's gift description, or an empty string when the list is empty.
     */
    public String getFirstItemTitle() {
        for (Object o : items) {
            RechargeActivityItem item = (RechargeActivityItem) o;
            return item.getGiftDescription();
        }
        return "" ;
    }
}
