// Stand-in for AndPermission's Permission (com.yanzhenjie.permission), obfuscated as the app writes it:
// a(context, permissions) = transformText, names for the permissions to show the user (one per group).
package com.yanzhenjie.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i {

    private static final Map<String, String> NAMES = new HashMap<String, String>();

    static {
        NAMES.put(Manifest.permission.READ_PHONE_STATE, "电话");
        NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息");
        NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION, "位置信息");
        NAMES.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储空间");
        NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间");
        NAMES.put(Manifest.permission.CAMERA, "相机");
    }

    public static List<String> a(Context context, List<String> permissions) {
        List<String> texts = new ArrayList<String>();
        for (String permission : permissions) {
            // This stub uses a fixed map, not AndPermission's string resources; an unmapped
            // permission shows its name after the last dot.
            String text = NAMES.get(permission);
            if (text == null) {
                text = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!texts.contains(text)) {
                texts.add(text);
            }
        }
        return texts;
    }
}
