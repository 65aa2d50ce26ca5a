// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message), which cannot be had here: no network;
// register() reports a locally made device token, alias calls report success, all on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<String, String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengNotificationClickHandler messageHandler;
    private int displayNotificationNumber;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setMessageHandler(UmengNotificationClickHandler handler) {
        messageHandler = handler;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    /**
     * Empty in this stub; in the Umeng SDK this call reports the app's start for daily-active
     * statistics.
     */
    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setAlias(final String alias, String type, final UTrack.ICallBack callBack) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        reportAlias(callBack, alias);
    }

    public void deleteAlias(final String alias, String type, final UTrack.ICallBack callBack) {
        synchronized (aliases) {
            aliases.remove(type);
        }
        reportAlias(callBack, alias);
    }

    private void reportAlias(final UTrack.ICallBack callBack, final String alias) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, alias);
            }
        });
    }
}
