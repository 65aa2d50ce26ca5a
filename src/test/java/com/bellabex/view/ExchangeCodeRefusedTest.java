/*
 * Redeems CAR20 for the user through the backend, then tries an unknown code and CAR20 again, each
 * on a fresh exchange screen. Each screen must stay open, the user must still hold just the one
 * voucher, and no success toast may have been shown.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An exchange code the server refuses (unknown, or already used by the user) keeps the exchange screen open and gives nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeRefusedTest {

    /**
     * Builds a new exchange screen per code, types the code and presses exchange, then runs for
     * 1500 so the server's answer is in before the caller checks isFinishing.
     */
    private static ActivityExchangeActivity exchange(String code) throws InterruptedException {
        ActivityExchangeActivity exchange = Robolectric.buildActivity(ActivityExchangeActivity.class).setup().get();
        ((EditText) exchange.findViewById(R.id.exchange_code_input)).setText(code);
        exchange.findViewById(R.id.exchange_button).performClick();
        Screens.run(1500);
        return exchange;
    }

    @Test
    public void anUnknownOrUsedCodeIsRefused() throws Exception {
        TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000972");
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR20"));

        assertFalse(exchange("NOPE").isFinishing());
        // CAR20 was already redeemed above, so this second use must be refused.
        assertFalse(exchange("CAR20").isFinishing());

        GetVoucherListResult vouchers = (GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0));
        assertEquals(1, vouchers.getVouchers().size());
        // ShadowToast remembers every toast shown in the test, so this checks that neither attempt
        // showed the success text.
        assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.label_exchange_success)));
    }
}
