// Stand-in for the Xiaomi push SDK's PushMessageReceiver (com.xiaomi.mipush.sdk), which cannot be had here; method
// names as the app writes them. onReceive hands a message put in the intent extra "key_message" to a(...) / b(...).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** Registration result. */
    public abstract void a(Context context, MiPushCommandMessage message);

    /** Pass-through message. */
    public abstract void a(Context context, MiPushMessage message);

    /** Command result. */
    public abstract void b(Context context, MiPushCommandMessage message);

    /** Notification clicked. */
    public abstract void b(Context context, MiPushMessage message);

    /** Notification arrived. */
    public abstract void c(Context context, MiPushMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra("key_message");
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if ("register".equals(command.getCommand())) {
                a(context, command);
            } else {
                b(context, command);
            }
        } else if (message instanceof MiPushMessage) {
            // Every MiPushMessage goes to the pass-through a(...); the real SDK also calls the
            // click and arrival callbacks.
            a(context, (MiPushMessage) message);
        }
    }
}
