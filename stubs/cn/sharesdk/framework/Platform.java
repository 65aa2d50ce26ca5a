// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which cannot be had here: nothing can be shared,
// so share() reports onCancel to the listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Every ShareParams value is ignored, and with no listener set share() does nothing at all,
 * whereas the real Platform carries out the share.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    Platform() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }
}
