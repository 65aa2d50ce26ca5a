/*
 * Writes a downsampled JPEG copy of an image file, at quality 90, into the app's image directory
 * and returns the new path, or null when the source could not be decoded.
 */
package com.bellabex.car.userinfo;

import android.graphics.Bitmap;
import android.util.Log;

import com.bellabex.util.ImageCacheUtils;
import com.bellabex.car.application.CarApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFileSaver {
    public static String saveScaled(File file, int width, int height) {
        Bitmap scaledBitmap = null;
        Date date = new Date();
        // Names have one-second resolution, so two saves within the same second target the same
        // file and the later one overwrites it.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
        scaledBitmap = BitmapUtils.decodeSampled(file, width, height);
        String newPath = ImageCacheUtils.getImageDir(CarApplication.getInstance()) + File.separator + fileName + ".jpg";

        File f = new File(newPath);
        if (scaledBitmap != null) {
            try {
                FileOutputStream out = new FileOutputStream(f);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {

                e.printStackTrace();
                Log.e("e", e.toString());
            }
        } else {
            // Null tells the caller that no image could be decoded.
            newPath = null;
        }
        return newPath;
    }
}
