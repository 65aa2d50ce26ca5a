/*
 * Drives a recharge of an own amount through the recharge screen while the Alipay client is
 * switched to answer paid, then checks that the server's pay record, still unconfirmed, ends up
 * marked failed. The test backend is started and logged in first. PayTask.testPaid is a static
 * switch, so the finally block turns it off again even when an assertion fails. Record states are
 * read straight from the server through recordState: the test expects 0 right after the paid
 * answer and 2 at the end, with the balance untouched.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import backend.BackendServer;

import com.alipay.sdk.app.PayTask;
import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetPayRecordStateHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetPayRecordStateResult;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Alipay reports a recharge paid but the server never got it: the app checks the pay record, retries, then marks it failed. */
@RunWith(RobolectricTestRunner.class)
public class PayStateRetryTest {

    /**
     * Sends the pay-record query through TestBackend.ask, which returns the answer, and casts it;
     * a different result type makes the cast fail.
     */
    private static int recordState(UserAccount user, String tradeNo) throws InterruptedException {
        return ((GetPayRecordStateResult) TestBackend.ask(new GetPayRecordStateHttpAction(user, tradeNo))).state;
    }

    @Test
    public void anUnconfirmedPaymentIsRetriedThenMarkedFailed() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000915";
        server.setBalance(phone, 20);
        UserAccount user = TestBackend.logIn(phone);
        // Set before the activity is built, so the pay click below gets the paid answer.
        PayTask.testPaid = true;
        try {
            RechargeActivityNew recharge = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
            Screens.run(1000);
            GridView amounts = (GridView) recharge.findViewById(R.id.gridview1);
            // The last cell of the amount grid holds the free-entry field, so 50 is typed there
            // rather than a tier being picked.
            View own = amounts.getChildAt(amounts.getCount() - 1);
            ((EditText) own.findViewById(R.id.number)).setText("50");
            recharge.findViewById(R.id.Button_apply).performClick();
            // Polls in 100 ms steps for at most 50 rounds, about five seconds of screen time, and
            // stops at the first toast.
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                Screens.run(100);
            }
            assertEquals(recharge.getString(R.string.ali_pay_success_message), ShadowToast.getTextOfLatestToast());
            String tradeNo = server.getLastTradeNo(phone);
            // Straight after the paid answer, the record is still 0.
            assertEquals(0, recordState(user, tradeNo));

            // Each round moves the main looper's clock on by five seconds so delayed checks can
            // fire, and the short real sleep gives the request time to reach the server; at most
            // 60 rounds, five minutes of looper time.
            for (int i = 0; i < 60 && recordState(user, tradeNo) == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                Thread.sleep(50);
            }
            assertEquals(2, recordState(user, tradeNo));
            // The balance stays at 20 because the failed record never credited the 50.
            assertEquals(20, server.getBalance(phone), 0.001);
        } finally {
            PayTask.testPaid = false;
        }
    }
}
