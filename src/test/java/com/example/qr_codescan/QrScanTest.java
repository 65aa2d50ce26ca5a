package com.example.qr_codescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.bellabex.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The QR demo: its scan button opens the scanner, and a decoded code comes back to the launcher, which shows it. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test
    public void aScannedCodeIsShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult below hands the scan result back under this same request.
        assertEquals(1, scan.requestCode);

        // the host's media player: the scanner's beep sound is a short clip
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // The clip lasts 200 ms with no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(200, 0);
            }
        });
        // The scanner is built from the captured intent, since the launcher's start is only
        // recorded.
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.intent).setup().get();
        Screens.run(500);
        // the camera stand-in yields no frames: nothing is decoded, the scanner stays open
        assertFalse(capture.isFinishing());
        // what the decoder hands over when a frame holds a code
        capture.handleDecode(new Result("CAR10", null, null, BarcodeFormat.QR_CODE),
                Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        // A decoded code finishes the scanner with the code as its result.
        assertTrue(capture.isFinishing());

        // The scanner's result code and intent are passed to the launcher by hand, as
        // onActivityResult would receive them.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("CAR10"));
    }
}
