/*
 * Has the backend offer version 9.8, runs the About screen's version check into the upgrade
 * prompt, and confirms the download. The package's bytes must land in the upgrade file for 9.8,
 * and the version must be saved in the system preferences. The prompt must finish after starting a
 * view intent typed as an Android package. The offer goes back to 1.0 in finally.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.session.SessionManager;
import com.bellabex.util.ImageCacheUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The upgrade prompt from the About screen's version check downloads the server's package and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDownloadTest {

    @Test
    public void upgradeDownloadsThePackageAndOpensTheInstaller() throws Exception {
        BackendServer server = TestBackend.start();
        server.setUpgradeInfo("9.8", false);
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.about_setting_row).performClick();
            // peek leaves the intent in place, so Screens.next can still take it and build the
            // prompt.
            for (int i = 0; i < 50 && shadowOf(about).peekNextStartedActivity() == null; i++) {
                Screens.run(100);
            }
            UpgradeTipActivity prompt = (UpgradeTipActivity) Screens.next(about);

            prompt.findViewById(R.id.btn_upgrade_now).performClick();
            // not on Wi-Fi: the prompt asks first
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The download finishes the prompt later, so it is polled for up to five seconds.
            for (int i = 0; i < 50 && !prompt.isFinishing(); i++) {
                Screens.run(100);
            }

            assertTrue(prompt.isFinishing());
            File apk = ImageCacheUtils.getUpgradeFile("9.8");
            // The file must hold exactly the text the backend serves, read as UTF-8.
            assertEquals("stand-in upgrade package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            assertEquals("9.8", SessionManager.getInstance().getSystemPreferences().getUpgradeAppVersion());
            Intent install = shadowOf(prompt).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The Android package MIME type on a view intent is what opens the system installer.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.setUpgradeInfo("1.0", false);
        }
    }
}
