/*
 * Types CAR10 on the exchange screen, presses exchange and polls until the screen finishes, then
 * asks the server for the user's vouchers. Exactly one voucher, worth 10, must be there.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An exchange code typed on the exchange screen gives the user its voucher. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeTest {

    @Test
    public void anExchangeCodeGivesTheUserItsVoucher() throws Exception {
        TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000125");
        ActivityExchangeActivity exchange = Robolectric.buildActivity(ActivityExchangeActivity.class).setup().get();
        ((EditText) exchange.findViewById(R.id.exchange_code_input)).setText("CAR10");
        exchange.findViewById(R.id.exchange_button).performClick();
        // Polls at most 50 times; a refused code would leave the screen open and fail the next
        // assertion.
        for (int i = 0; i < 50 && !exchange.isFinishing(); i++) {
            Screens.run(100);
        }

        assertTrue(exchange.isFinishing());
        // The list is read straight from the server with the same request the refused-code test
        // uses.
        GetVoucherListResult vouchers = (GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0));
        assertEquals(1, vouchers.getVouchers().size());
        assertEquals(10f, vouchers.getVouchers().get(0).getValue(), 0.001f);
    }
}
