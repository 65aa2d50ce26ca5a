// Stand-in for AndPermission's SettingService (com.yanzhenjie.permission), obfuscated as the app writes it:
// a() = cancel, a(requestCode) = execute, which opens this app's system settings screen.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class n {

    private final Context context;

    n(Context context) {
        this.context = context;
    }

    public void a() {
    }

    public void a(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
