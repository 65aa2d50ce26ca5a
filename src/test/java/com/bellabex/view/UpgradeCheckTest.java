/*
 * Has the test backend offer version 9.9, starts the main screen and waits for it to start the
 * upgrade prompt. It then builds the prompt from that same intent and checks its version line. The
 * offer is set back to 1.0 in finally, so later tests that start the main screen see no upgrade.
 */
package com.bellabex.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's upgrade check opens the upgrade prompt when the server offers a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Test
    public void aNewerVersionOnTheServerOpensTheUpgradePrompt() throws Exception {
        BackendServer server = TestBackend.start();
        server.setUpgradeInfo("9.9", false);
        try {
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            Intent tip = null;
            for (int i = 0; i < 50 && tip == null; i++) {
                Screens.run(100);
                // The main screen may start other screens as well, so each round drains every
                // started intent and keeps only the prompt's.
                for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && tip == null;
                        next = shadowOf(main).getNextStartedActivity()) {
                    if (UpgradeTipActivity.class.getName().equals(next.getComponent().getClassName())) {
                        tip = next;
                    }
                }
            }
            // Null here means the prompt was not started within the 50 rounds of 100 ms.
            assertNotNull(tip);
            // Building the prompt from the captured intent gives it the extras the main screen put
            // in it.
            UpgradeTipActivity prompt = Robolectric.buildActivity(UpgradeTipActivity.class, tip).setup().get();
            assertTrue(Screens.texts(prompt).toString(), Screens.texts(prompt).contains("新版本 9.9"));
        } finally {
            server.setUpgradeInfo("1.0", false);
        }
    }
}
