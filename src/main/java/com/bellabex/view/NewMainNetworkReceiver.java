/*
 * Broadcast receiver that works out connectivity again each time it fires and passes the result to
 * the main screen's order manager.
 */
package com.bellabex.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NewMainNetworkReceiver extends BroadcastReceiver {
    final NewMainActivity activity;

    NewMainNetworkReceiver(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 获取手机的连接服务管理器，这里是连接管理器类
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = cm.getAllNetworkInfo();
        // The flag starts false, so an empty network list reports no connection.
        boolean isConnected = false;
        // One network in CONNECTED state is enough, and the loop stops there; for example, Wi-Fi
        // connected with mobile disconnected gives true.
        for (int i = 0, length = info.length; i < length; i++) {
            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
                break;
            }
        }
        // Only a boolean is passed on, not which network is connected.
        activity.orderManager.setNetworkAvailable(isConnected);
    }
}
