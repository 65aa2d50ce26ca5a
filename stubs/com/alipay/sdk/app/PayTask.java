// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which cannot be had here: pay() answers "cancelled"
// (not paid); only a test may set testPaid to get a paid answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static boolean testPaid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (testPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
