// Stand-in for ShareSDK's ShareSDK entry class (cn.sharesdk.framework), which cannot be had here:
// hands out one Platform per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform();
            platforms.put(name, platform);
        }
        return platform;
    }
}
