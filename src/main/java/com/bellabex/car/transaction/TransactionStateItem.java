/*
 * One entry of a transaction's state timeline, pairing a state with its date, the state's app
 * description and a user-facing message. The message is built once in the constructor from the
 * state. For the created and distributed states it also uses the transaction's appointment time or
 * staff phone. The create factory takes the app description from the state itself.
 */
package com.bellabex.car.transaction;

import com.bellabex.car.model.Transaction;
import com.bellabex.server.data.TransactionState;

import java.util.Date;

public class TransactionStateItem {

    private TransactionState state;
    private Transaction transaction;
    private Date date;
    private String appDesc;
    
    private String description; 
    public TransactionStateItem(Transaction transaction, TransactionState state, Date date, String appDesc){
        this.state = state;
        this.transaction = transaction;
        this.date = date;
        this.appDesc = appDesc;
        // Runs after state and transaction are assigned because buildDescription reads both; later
        // changes to the transaction do not update the stored text.
        this.description = buildDescription();
    }
    
    public static TransactionStateItem create(TransactionState s, Date date, Transaction t ){
        String desc = s.getAppDesc();
        TransactionStateItem item = new TransactionStateItem(t, s, date, desc);
        return item;
    }
    
    private String buildDescription(){
        String desc = "";
        // A null state throws here, because switching on an enum dereferences it; states not
        // listed yield an empty string.
        switch (state) {
            case CANCEL:
                desc = "您的订单已取消成功";
                break;
            case CREATE:
                desc = "预约时间："+transaction.getAppointmentTimeShowString()+"\r\n请耐心等待系统派单";
                break;
            case FAILURE:
                desc = "系统派单失败";
                break;
            case DISTRIBUTED:
                desc = "洗车员电话："+transaction.getStaffTele();
                break;
            case SERVICING:
                desc = "洗车员正在清洗您的爱车";
                break;
            case COMPLETE:
                desc = "服务已完成,请您为我们的服务做出评价";
                break;
            case APPRAISED:
                desc = "感谢您的评价";
                break;
            default:
                break;
        }
        return desc;
    }
    
    public Date getDate() {
        return date;
    }
    
    public String getAppDesc() {
        return appDesc;
    }
    
    public String getDescription(){
      return description;
    }
}
