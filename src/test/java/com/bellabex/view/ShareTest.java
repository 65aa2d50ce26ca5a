/*
 * Opens the share screen for a logged-in user and taps the WeChat friend and QQ buttons. With the
 * share services answering cancelled, no toast appears and the screen stays open.
 */
package com.bellabex.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing the invitation: the share services answer cancelled, and the share screen stays as it was. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aCancelledShareLeavesTheShareScreen() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13900000127");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.wechat_friend).performClick();
        share.findViewById(R.id.qq).performClick();
        // Half a second of screen time lets both answers arrive before the checks.
        Screens.run(500);

        // A null text means no toast was shown during this test at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }
}
