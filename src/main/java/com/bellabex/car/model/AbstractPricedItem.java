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

    public void cancel() {
        if(strategy != null){
            strategy.cancel();   
        }
    }

    public void setId(long id){
        this.id = id;
    }
    
    public void setPayFlow(BasePayFlow bpf) {
        strategy = bpf;
        this.mode = strategy.getMode();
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
    public void onPaySucceeded() {
        state.onSucceeded(this);
    }

    @Override
    public void onPayFailed() {
        state.onFailed(this);
    }

    public AbstractPricedItem(float price){
        this.price = price;
        this.state = new NoOpBehaviorListener(this);
    }
}
