/*
 * Receives callbacks from the Xiaomi push SDK by overriding its receiver methods. Command results
 * are logged as success when the result code is zero and as failure otherwise. A pass-through
 * message has its title, description and content logged and is then shown as a notification
 * through NotificationHelper. Notification clicks and arrivals are only logged, and no state is
 * kept between callbacks.
 */
package com.bellabex.car.mipush;

import android.content.Context;
import android.util.Log;

import com.bellabex.car.application.CarApplication;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {


    // Registration result callback
    @Override
    public void a(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.v("MiPushMessageReceiver", "onReceiveRegisterResult is called. " + miPushCommandMessage.toString());

        // Only the register command is judged, where a result code of 0 means registration
        // succeeded and anything else means it failed. Any other command is logged as an
        // unexpected return type.
        if ("register".equals(miPushCommandMessage.getCommand())) {

            if (miPushCommandMessage.getResultCode() == 0L) {
                Log.d("MiPushMessageReceiver", "小米push服务注册成功");
            } else {
                Log.d("MiPushMessageReceiver", "小米push服务注册失败");
            }

        } else {
            Log.d("MiPushMessageReceiver", "小米push服务注册返回类型异常");
        }
    }

    // Pass-through message callback
    @Override
    public void a(Context context, MiPushMessage message) {
        Log.d("MiPushMessageReceiver", "收到push消息，title:" + message.getTitle());
        Log.d("MiPushMessageReceiver", "收到push消息，description:" + message.getDescription());
        Log.d("MiPushMessageReceiver", "收到push消息，content:" + message.getContent());
        // A new helper is built for each message from the application instance rather than from
        // the callback's context.
        NotificationHelper notificationHelper = new NotificationHelper(CarApplication.getInstance());
        // Only the title and description reach the notification. The content is logged but not
        // shown.
        notificationHelper.show(message.getTitle(), message.getDescription());

    }

    // Command result callback
    @Override
    public void b(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.v("MiPushMessageReceiver", "onCommandResult is called. " + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        // Register, set-alias and unset-alias each log success when the result code is 0 and
        // failure otherwise.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                Log.d("MiPushMessageReceiver", "注册命令返回成功");
            } else {
                Log.d("MiPushMessageReceiver", "注册命令返回失败");
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                Log.d("MiPushMessageReceiver", "别名命令返回成功");
            } else {
                Log.d("MiPushMessageReceiver", "别名命令返回失败");
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                Log.d("MiPushMessageReceiver", "取消别名命令返回成功");
            } else {
                Log.d("MiPushMessageReceiver", "取消别名命令返回失败");
            }
        } else if ("set-account".equals(command)) {
            Log.d("MiPushMessageReceiver", "暂时非关注类型消息");
            long resultCode = miPushCommandMessage.getResultCode();
        } else if ("unset-account".equals(command)) {
            Log.d("MiPushMessageReceiver", "暂时非关注类型消息");
            long resultCode = miPushCommandMessage.getResultCode();
        } else if ("subscribe-topic".equals(command)) {
            Log.d("MiPushMessageReceiver", "暂时非关注类型消息");
            long resultCode = miPushCommandMessage.getResultCode();
        } else if ("unsubscibe-topic".equals(command)) {
            Log.d("MiPushMessageReceiver", "暂时非关注类型消息");
            long resultCode = miPushCommandMessage.getResultCode();
        } else if ("accept-time".equals(command)) {
            Log.d("MiPushMessageReceiver", "暂时非关注类型消息");
            long resultCode = miPushCommandMessage.getResultCode();
        } else {
            Log.d("MiPushMessageReceiver", "暂时非关注类型消息");
        }
    }

    // Notification clicked callback
    @Override
    public void b(Context context, MiPushMessage miPushMessage) {
        // Clicking the notification only logs, and no screen is opened here.
        Log.d("MiPushMessageReceiver", "点击push通知栏消息");
    }

    // Notification arrived callback
    @Override
    public void c(Context context, MiPushMessage miPushMessage) {
        Log.d("MiPushMessageReceiver", "接收到push通知栏消息");
    }
}
