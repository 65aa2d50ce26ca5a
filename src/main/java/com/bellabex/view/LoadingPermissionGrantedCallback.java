/*
 * On this permission callback, it starts push messaging and then schedules navigation away from
 * the loading screen.
 */
package com.bellabex.view;

import android.os.Handler;

import com.umeng.message.PushAgent;
import com.yanzhenjie.permission.a_2;

import java.util.List;

class LoadingPermissionGrantedCallback implements a_2 {
    final LoadingActivity activity;

    LoadingPermissionGrantedCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List permissions) {
        PushAgent.getInstance(activity).onAppStart();
        // The 2000 ms delay keeps the loading screen up for about two seconds. The new Handler
        // binds to the calling thread's looper.
        new Handler().postDelayed(new LoadingNavigateThread(activity), 2000);
    }
}
