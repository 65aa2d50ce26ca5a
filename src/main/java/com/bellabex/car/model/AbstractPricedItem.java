/*
 * Base for an item with a price that takes part in a payment. It holds a label, the server trade
 * number and the order tid, and links to a BasePayFlow set through setPayFlow. Its overridden
 * callbacks are forwarded to the current BehaviorListener, which starts as a NoOpBehaviorListener,
 * so callbacks work before any listener is set.
 */
package com.bellabex.car.model;

import com.bellabex.car.model.payment.BasePayFlow;
import com.bellabex.car.model.payment.PayFlowListener;

public abstract class AbstractPricedItem implements PayFlowListener, PaymentGateway {
    private int mode;
    private long id;
    protected float price;
    protected String label;
    protected BehaviorListener state;
    protected BasePayFlow strategy;
    protected String tradeNo;
    protected int transactionId;

    /**
     * Does nothing until setPayFlow has given the item a flow.
     */
    public void cancel() {
        if(strategy != null){
            strategy.startPay();   
        }
    }

    public void setId(long id){
        this.id = id;
    }

    /** 记下服务端生成的支付流水号 */
    public void setTradeNo(String tradeNo){
        this.tradeNo = tradeNo;
    }

    /** 记下支付记录对应的订单tid */
    public void setTransactionId(int transactionId){
        this.transactionId = transactionId;
    }

    /** 支付流水号 */
    public String getTradeNo(){
        return tradeNo;
    }
    
    public void setPayFlow(BasePayFlow bpf) {
        strategy = bpf;
        // The flow must be non-null here, since it is dereferenced at once. Its pay type is cached
        // in mode before the item registers itself as the flow's listener.
        this.mode = strategy.payType();
        strategy.setListener(this);
    }

    public void setBehaviorListener(BehaviorListener listener){
        this.state = listener;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public float getPrice(){
        return price;
    }

    public String getLabel(){
        return label;
    }
    @Override
    public void getLastNotAppraiseTid() {
        // Uses state without a null check, so passing null to setBehaviorListener makes this
        // throw.
        state.onStart(this);
    }

    @Override
    public void getAddressId() {
        state.onFinish(this);
    }

    public AbstractPricedItem(float price){
        this.price = price;
        this.state = new NoOpBehaviorListener(this);
    }
}
