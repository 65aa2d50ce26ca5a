/*
 * Registration callback given to the Umeng push agent in CarApplication.onCreate. It only logs:
 * the device token on success, or both failure strings on failure.
 */
package com.bellabex.car.application;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    final CarApplication application;

     PushRegisterCallback(CarApplication carApplication)
    {
        application = carApplication;
    }

    public void onFailure(String s, String s1)
    {
        Log.e("onFailure", (new StringBuilder("s=")).append(s).append(",s1=").append(s1).toString());
    }

    public void onSuccess(String s)
    {
        Log.e("deviceToken", (new StringBuilder("deviceToken=")).append(s).toString());
    }
}
