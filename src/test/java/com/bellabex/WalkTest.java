/*
 * Walks from launch to sign-in by touch against the test backend, started with its session
 * restarted. The launcher intent starts the first screen; after 2.5 s, next picks up the guide,
 * and its pager is set to the last page before the start button is tapped. NewMainActivity must
 * follow. The order panel opens and each of its controls is tapped, and any activity a control
 * starts is discarded. The panel then closes, the drawer opens, and order history leads to
 * LoginActivity, where a phone number and the SMS code from the server complete the login.
 */
package com.bellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import backend.BackendServer;

import com.bellabex.car.R;
import com.bellabex.view.LoginActivity;
import com.bellabex.view.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The first screens on a phone of 360 by 740 dp, by touch from the launcher: the guide's start button, the main
 * button's order panel and its controls, the side drawer, and the sign-in that an entry asks for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    @Test
    public void theFirstScreensWorkByTouch() throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.restartSession();
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so the
        // manifest must declare one.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bellabex.car");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity loading = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.run(2500);
        Activity guide = Screens.next(loading);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // The pager is set directly because tap sends no swipe; the last index is count - 1, so
        // four pages give item 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Screens.run(500);
        Screens.tap(guide, guide.findViewById(R.id.guide_next_button));
        Activity main = Screens.next(guide);
        assertEquals(NewMainActivity.class, main.getClass());
        Screens.run(3000);

        Screens.tap(main, main.findViewById(R.id.mainButtonLayout));    // the order panel and its controls
        Screens.run(1000);
        assertTrue(main.findViewById(R.id.popupContainer).isShown());
        Screens.tap(main, main.findViewById(R.id.currenttime));
        int[] controls = {R.id.reservetime, R.id.voucher, R.id.orderNote, R.id.deminder, R.id.widgetFloding};
        for (int control : controls) {
            Screens.tap(main, main.findViewById(control));
            // Drops whatever a control started so that Screens.next later picks up the login
            // rather than a leftover screen; with none started, this returns null and nothing
            // changes.
            shadowOf(main).getNextStartedActivity();
        }
        Screens.tap(main, main.findViewById(R.id.closeos));
        assertFalse(main.findViewById(R.id.popupContainer).isShown());

        Screens.tap(main, main.findViewById(R.id.menuButton));    // the side drawer asks for the sign-in
        assertTrue(main.findViewById(R.id.drawerContent).isShown());
        Screens.tap(main, main.findViewById(R.id.orderHistoryLayout));
        Activity login = Screens.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        Screens.tap(login, login.findViewById(R.id.login_phone_edit));
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText("13900000933");
        Screens.tap(login, login.findViewById(R.id.login_send_btn));
        // Polls at most 50 rounds of 100 ms, about 5 s of app time, and stops as soon as the
        // server holds a code for the number.
        for (int i = 0; i < 50 && server.getSmsCode("13900000933") == null; i++) {
            Screens.run(100);
        }
        Screens.tap(login, login.findViewById(R.id.login_verify_edit));
        ((EditText) login.findViewById(R.id.login_verify_edit)).setText(server.getSmsCode("13900000933"));
        Screens.tap(login, login.findViewById(R.id.login_do));
        // The same bound waits for the login to finish; the assertion after it is what fails if it
        // never does.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            Screens.run(100);
        }
        assertTrue(login.isFinishing());
    }
}
