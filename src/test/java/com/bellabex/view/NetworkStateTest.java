/*
 * Opens the main screen with the network up. It then marks every network the connectivity shadow
 * knows as disconnected and sends the connectivity broadcast. The app must then be no longer
 * orderable, and the order button must only show a toast. The @After hook resets the shared
 * AppHolder flag so later tests start online.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** When the phone loses its network, the main screen's order button no longer orders. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @After
    public void networkBack() {
        // AppHolder is a single shared instance, so without this reset the tests that follow would
        // start with no network.
        AppHolder.getInstance().setNetworkAvailable(true);
    }

    @Test
    public void noNetworkMakesThePanelNotOrderable() throws Exception {
        TestBackend.start();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network type already known is replaced by a disconnected one, so no type stays
        // connected.
        for (NetworkInfo info : network.getAllNetworkInfo()) {
            shadowOf(network).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        // The broadcast is sent explicitly after the networks change, so the app is told of the
        // change.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.run(300);

        assertFalse(AppHolder.getInstance().isOrderable());
        main.findViewById(R.id.mainButtonLayout).performClick();
        assertEquals(main.getString(R.string.main_button_show), ShadowToast.getTextOfLatestToast());
    }
}
