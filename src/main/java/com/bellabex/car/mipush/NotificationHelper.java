/*
 * Posts a notification that opens LoadingActivity when tapped, choosing PendingIntent flags and
 * channel setup by platform version. Each show call takes a fresh id from the static counter, so a
 * new notification does not replace an earlier one.
 */
package com.bellabex.car.mipush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bellabex.view.LoadingActivity;

public class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    /**
     * Shared across instances; it is used as both the PendingIntent request code and the
     * notification id, then incremented.
     */
    private static int notifyId = 1;
    private Context context;
    private NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(String title, String desc) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the intent is also marked immutable; FLAG_UPDATE_CURRENT still refreshes
            // the extras of a matching pending intent.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and later need a channel. Creating the same channel id again does not reset
            // its settings, so repeating this on every call is fine.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(desc)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(notifyId++, builder.build());
    }
}
