/*
 * Decodes an image file into a Bitmap shrunk by a whole-number sample factor. decodeSampled calls
 * decodeFile twice on one Options object, first for the dimensions only, then for the pixels.
 * decodeFile retries once after an OutOfMemoryError and returns null if that retry fails too.
 */
package com.bellabex.car.userinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.apache.log4j.Logger;

public class BitmapUtils {
    public static final Logger LOG = Logger.getLogger(BitmapUtils.class);

    public static Bitmap decodeSampled(File file, int reqWidth, int reqHeight) {
        String key = file.getAbsolutePath() + "," + file.lastModified() + "_" + reqWidth + "_" + reqWidth;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and yields no bitmap, so its result is
        // dropped.
        options.inJustDecodeBounds = true;
        decodeFile(file.getAbsolutePath(), options, reqWidth, reqHeight);

        // Calculate inSampleSize

        int inSampleSize = Math.max(options.outHeight / reqWidth, options.outWidth / reqHeight);

        // Example: a 4000x3000 file with request 800, 600 gives max(3000/800, 4000/600) = max(3,
        // 6) = 6; quotients of 0 become 1, meaning the image is decoded at full size.
        options.inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;

        options.inJustDecodeBounds = false;
        options.inInputShareable = true;
        options.inPurgeable = true;
        // Decode bitmap with inSampleSize set
        return decodeFile(file.getAbsolutePath(), options, reqWidth, reqHeight);
    }


    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int width, int height) {

        Bitmap bm = null;
        File file = new File(path);

        String key = path + "," + file.lastModified() + (options == null ? "_1" : "_" + width + "_" + height);
        try {
            bm = BitmapFactory.decodeFile(path, options);
        } catch (java.lang.OutOfMemoryError e) {
            System.gc();
            Thread.yield();
            try {
                bm = BitmapFactory.decodeFile(path, options);
            } catch (java.lang.OutOfMemoryError e2) {
                LOG.info("get bitmap oom again");
            }
        }

        return bm;
    }
}
