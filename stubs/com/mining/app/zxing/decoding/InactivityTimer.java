// Stand-in for the zxing demo's InactivityTimer (com.mining.app.zxing.decoding), which cannot be had here:
// the camera screen here yields no frames, so there is no inactivity to time; the calls are accepted.
package com.mining.app.zxing.decoding;

import android.app.Activity;

public class InactivityTimer {

    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }

    public void shutdown() {
    }
}
