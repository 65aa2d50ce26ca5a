package com.bellabex.car;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.TransactionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The washer's info screen, opened from the order detail of an order with a washer, shows the washer from the server. */
@RunWith(RobolectricTestRunner.class)
public class CarWaitorInfoTest {

    @Test
    public void theOrdersWasherIsShown() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000924");
        long tid = TestBackend.placeOrder(user);
        // Advances the order to state 30, the state at which its detail is opened. The loop never
        // ends if that state is never reached.
        while (server.getTransactionState(tid) != 30) {
            server.advanceTransaction(tid);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class);
        // The detail screen reads the order id as a long from the "transactionid" extra.
        intent.putExtra("transactionid", tid);
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        TextView staffName = (TextView) detail.findViewById(R.id.staff_name);
        // The washer's name comes from the server. Empty text means it has not arrived yet.
        for (int i = 0; i < 50 && staffName.getText().length() == 0; i++) {
            Screens.run(100);
        }
        String washer = staffName.getText().toString();
        detail.findViewById(R.id.detail_group).performClick();
        CarWaitorInfoActivity info = (CarWaitorInfoActivity) Screens.next(detail);
        // The call button is enabled once the washer's info is in. Waiting on it keeps waitorInfo
        // from being read before it is set.
        for (int i = 0; i < 50 && !info.callButton.isEnabled(); i++) {
            Screens.run(100);
        }

        assertTrue(washer.length() > 0);
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).contains(washer));
        assertTrue(info.callButton.isEnabled());
        info.callButton.performClick();
        // The started activity's data must end with the washer's phone, so the call goes to that
        // number.
        assertTrue(shadowOf(info).getNextStartedActivity().getData().toString().endsWith(info.waitorInfo.getPhone()));
    }
}
