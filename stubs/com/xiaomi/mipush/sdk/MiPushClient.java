// Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk), which cannot be had here:
// there is no Xiaomi push service, so registering does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
