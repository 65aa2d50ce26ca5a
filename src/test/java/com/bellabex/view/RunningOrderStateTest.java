package com.bellabex.view;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.fragment.TransactionStateFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With an order running, the main screen of the app started again with the kept session shows that order's state and details from the server, also for an order with no point on the map. */
@RunWith(RobolectricTestRunner.class)
public class RunningOrderStateTest {

    /** The texts of the main screen, started again with the kept session, once it shows the user's running order. */
    private static List<String> runningOrderTexts(String phone, String coordinate) throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.restartSession();   // this test's start of the app
        UserAccount user = TestBackend.logIn(phone);
        long tid = TestBackend.placeOrder(user, coordinate);
        server.advanceTransaction(tid);
        server.advanceTransaction(tid);
        TestBackend.restartSession();   // the app starts again with the kept session

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.mainButtonLayout).performClick();
        Screens.run(300);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(String.valueOf(shown), shown instanceof TransactionStateFragment);

        for (int i = 0; i < 60 && !Screens.texts(main).contains("派单成功"); i++) {
            Screens.run(100);
        }
        return Screens.texts(main);
    }

    @Test
    public void theMainButtonShowsTheRunningOrdersState() throws Exception {
        List<String> texts = runningOrderTexts("13900000901", "120.1551,30.2741");
        assertTrue(texts.toString(), texts.contains("派单成功"));
        assertTrue(texts.toString(), texts.contains("西湖"));
        assertTrue(texts.toString(), texts.contains("取消订单"));
    }

    @Test
    public void anOrderWithNoPointOnTheMapShowsItsStateToo() throws Exception {
        List<String> texts = runningOrderTexts("13900000902", "");
        assertTrue(texts.toString(), texts.contains("派单成功"));
    }
}
