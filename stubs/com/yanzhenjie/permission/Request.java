// Stand-in for AndPermission's permission request (com.yanzhenjie.permission), methods obfuscated as the app writes
// them. The host has no permission prompt: a() (start) grants everything and calls the granted action on the main thread.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private final List<String> permissions = new ArrayList<String>();
    private a_2 granted;
    private a_2 denied;
    private k rationale;

    Request(Activity activity) {
    }

    /** permission(String...) */
    public Request a(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** rationale(Rationale) */
    public Request a(k rationale) {
        this.rationale = rationale;
        return this;
    }

    /** onGranted(Action) */
    public Request a(a_2 action) {
        granted = action;
        return this;
    }

    /** onDenied(Action) */
    public Request b(a_2 action) {
        denied = action;
        return this;
    }

    /** start() */
    public void a() {
        final a_2 target = granted;
        if (target == null) {
            return;
        }
        final List<String> result = new ArrayList<String>(permissions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.a(result);
            }
        });
    }
}
