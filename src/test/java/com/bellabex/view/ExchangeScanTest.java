package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.EditText;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.example.qr_codescan.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exchange screen's "scan QR code" opens the scanner, and the code it scans comes back into the exchange code field. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeScanTest {

    @Test
    public void aScannedCodeFillsTheExchangeCode() throws Exception {
        TestBackend.logIn("13900000927");
        // the phone is on silent, so the scanner loads no beep (this host's media player plays no files)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ActivityExchangeActivity exchange = Robolectric.buildActivity(ActivityExchangeActivity.class).setup().get();
        // header_right_text is the screen's scan entry.
        exchange.findViewById(R.id.header_right_text).performClick();
        // Peeking leaves the request for Screens.next and keeps it, so the scanner's result can be
        // returned below.
        Intent asked = shadowOf(exchange).peekNextStartedActivity();
        // The scanner is actually started, so its class can be checked.
        Activity scanner = Screens.next(exchange);
        assertEquals(MipcaActivityCapture.class, scanner.getClass());

        // the camera stand-in yields no frames: the scanner's result comes back as Android delivers it
        shadowOf(exchange).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("result", "CAR10"));
        // The "result" extra is copied into the exchange code field as it is.
        assertEquals("CAR10", ((EditText) exchange.findViewById(R.id.exchange_code_input)).getText().toString());
    }
}
