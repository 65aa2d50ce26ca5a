/*
 * Checks the Xiaomi push receiver. The test calls onReceive directly with the receive action and a
 * MiPushMessage carrying a title, a text and an empty JSON payload. It then reads the posted
 * notifications through the NotificationManager's shadow, compares their title and text extras,
 * and fires the content intent to see which activity starts.
 */
package com.bellabex.car.mipush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bellabex.view.LoadingActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Xiaomi push message posts a notification with its title and text, whose click opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MiPushNotificationTest {

    @Test
    public void aPushedMessagePostsANotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        push.putExtra("key_message", new MiPushMessage("洗车完成", "您的爱车已洗好，请评价", "{}"));
        // The receiver is called directly, with the message under the key_message extra.
        new MiPushMessageReceiver().onReceive(app, push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted for one message.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("洗车完成", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的爱车已洗好，请评价", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent stands for the user's tap. The started activity is read from
        // the application's shadow because a PendingIntent is sent without an activity.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
    }
}
