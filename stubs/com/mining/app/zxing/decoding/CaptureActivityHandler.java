// Stand-in for the zxing demo's CaptureActivityHandler (com.mining.app.zxing.decoding), which cannot be had here:
// with no camera there are no frames to decode; quitSynchronously() drops any pending messages.
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Vector;

public class CaptureActivityHandler extends Handler {

    /**
     * All arguments are ignored here; the real handler starts its decode thread and camera preview
     * at this point.
     */
    public CaptureActivityHandler(Activity activity, Vector<?> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
