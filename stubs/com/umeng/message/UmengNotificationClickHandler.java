// Stand-in for the Umeng push SDK's UmengNotificationClickHandler (com.umeng.message), which cannot be had here:
// the app overrides dealWithCustomAction; a test may call it with a UMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
