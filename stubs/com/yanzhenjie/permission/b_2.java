// Stand-in for AndPermission's AndPermission entry class (com.yanzhenjie.permission), obfuscated as the app writes it:
// b(activity) = with, a(context) = permissionSetting, a(activity, list) = hasAlwaysDeniedPermission.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class b_2 {

    public static Request b(Activity activity) {
        return new Request(activity);
    }

    public static n a(Context context) {
        return new n(context);
    }

    /** True when a permission is denied and the system would no longer ask for it. */
    public static boolean a(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
