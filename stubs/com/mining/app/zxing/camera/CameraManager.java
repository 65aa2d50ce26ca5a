// Stand-in for the zxing demo's CameraManager (com.mining.app.zxing.camera), which cannot be had here:
// the host has no camera, so openDriver always fails with an IOException.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera");
    }

    /**
     * Does nothing here, since openDriver never opens a camera; the real one releases the opened
     * camera.
     */
    public void closeDriver() {
    }
}
