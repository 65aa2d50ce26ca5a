/*
 * Creates an order on the test backend, hands a push message naming it to the notification click
 * handler, and follows the started intent into the order detail screen. The message carries its
 * kind and the order id as strings in its extra map, and that id is the only link between the push
 * and the order. The detail screen is built from the recorded intent and is expected to show its
 * cancel button once the order has loaded.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.push.NotificationClickHandler;
import com.bellabex.http.HttpRequester;
import com.umeng.message.entity.UMessage;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A click on an order's push notification opens that order's detail screen, which loads the order (still cancellable). */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void anOrderNotificationClickOpensTheOrderDetail() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000063");
        Transaction order = new Transaction();
        order.setAddress("西湖区文三路 90 号");
        order.setCarInfo("A54321", "浙", "大众 朗逸", "白");
        order.setType(0);
        order.setChildType(0);
        order.setCityCode("0571");
        // One day ahead in milliseconds: 24 × 3600 × 1000 = 86,400,000; the L suffix keeps the
        // product in long arithmetic.
        order.setStartTime(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        // The send does not wait for an answer, so the id is polled below; the loop treats a
        // negative id as no order yet.
        HttpRequester.getInstance().send(new AddTransactionHttpAction(user, order));
        for (int i = 0; i < 50 && server.getLastTransactionId("13900000063") < 0; i++) {
            Screens.run(100);
        }
        long tid = server.getLastTransactionId("13900000063");

        UMessage message = new UMessage();
        // With type "2", the handler opens the order detail screen, as the assertions below check.
        message.extra.put("type", "2");
        message.extra.put("id", String.valueOf(tid));
        Application app = RuntimeEnvironment.getApplication();
        // No activity is running, so the intent is started from the application, where Robolectric
        // records it instead of launching it.
        new NotificationClickHandler().dealWithCustomAction(app, message);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewTransactionDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison instead of matching by
        // chance.
        assertEquals(tid, opened.getLongExtra("transactionid", -1));
        // Building the activity from the recorded intent gives the screen the same extras the
        // handler put in it.
        NewTransactionDetailActivity detail = Robolectric.buildActivity(NewTransactionDetailActivity.class, opened)
                .setup().get();
        View cancel = detail.findViewById(R.id.header_cancel_button);
        // The cancel button only becomes visible after the order has loaded, so it is polled for
        // up to five seconds rather than checked at once.
        for (int i = 0; i < 50 && cancel.getVisibility() != View.VISIBLE; i++) {
            Screens.run(100);
        }
        assertEquals(View.VISIBLE, cancel.getVisibility());
        ListView flow = (ListView) detail.findViewById(R.id.stateList);
        for (int i = 0; i < 50 && flow.getAdapter().getCount() == 0; i++) {   // its state flow comes after the order
            Screens.run(100);
        }
    }
}
