// Stand-in for the Umeng push SDK's TagManager (com.umeng.message.tag), which cannot be had here:
// tags are kept locally and success is reported to the callback on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<String>();

    public void addTags(final TCallBack callBack, String... newTags) {
        synchronized (tags) {
            tags.addAll(Arrays.asList(newTags));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, new ITagManager.Result());
            }
        });
    }
}
