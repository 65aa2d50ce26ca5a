/*
 * Saves car 5 for a newly logged-in user, opens the main screen's order panel, picks the first
 * wash type and clicks the order button. It then waits for the next activity the screen starts,
 * expects it to be BeforeDistributedActivity, and expects its "TId" extra to equal the server's
 * last transaction id for the phone. That transaction must be in state 10 on the server.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A wash order placed from the main screen's order panel reaches the server and waits there for a washer. */
@RunWith(RobolectricTestRunner.class)
public class WashOrderTest {

    @Test
    public void anOrderFromThePanelReachesTheServer() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000020";
        UserAccount user = TestBackend.logIn(phone);
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(5L, "白", "A12345", "浙", "大众 朗逸", new Date(), new Date()));
        new CarManager(user).saveAll(cars);
        // The car id set on the user's behaviour matches the saved car's id 5, so the panel has a
        // car to order for.
        user.getBehavior().setCarId(5L);

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.mainButtonLayout).performClick();
        Screens.run(800);
        ListView washTypes = (ListView) main.findViewById(R.id.popuList);
        washTypes.performItemClick(null, 0, 0);
        Screens.run(800);
        main.findViewById(R.id.deminder).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        for (int i = 0; i < 50 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Screens.run(100);
        }

        Intent waiting = shadowOf(main).getNextStartedActivity();
        assertNotNull(waiting);
        assertEquals(BeforeDistributedActivity.class.getName(), waiting.getComponent().getClassName());
        // -1 is the default when the extra is missing, and it cannot equal a transaction id the
        // server has given, since WashOrderRulesTest treats ids below 0 as no order.
        long tid = waiting.getLongExtra("TId", -1);
        assertEquals(server.getLastTransactionId(phone), tid);
        // 10 is the state a newly placed order has on the server; WaitingOrderTest expects 0 after
        // a cancel.
        assertEquals(10, server.getTransactionState(tid));
    }
}
