/*
 * Runs the Alipay SDK account check on the thread that checkAccount starts, then sends its boolean
 * answer to the owning flow's handler as a message with what set to 2.
 */
package com.bellabex.car.model.payment;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckTask implements Runnable {
    final TaobaoPayFlow flow;

    AlipayAccountCheckTask(TaobaoPayFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(this.flow.activity);
        boolean result = alipay.checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        // obj carries the result autoboxed as a Boolean.
        msg.obj = result;
        flow.handler.sendMessage(msg);
    }
}
