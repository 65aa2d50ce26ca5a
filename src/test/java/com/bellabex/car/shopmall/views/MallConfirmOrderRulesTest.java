/*
 * Two checks of the order confirm screen against the test backend. The first fills a cart through
 * the server, selects all on the cart screen and settles. It then checks that the next activity is
 * the confirm screen with the cart's goods and total, and that submitting with no address only
 * toasts and places no order. The second builds the confirm screen directly from an intent
 * carrying one goods model and a total, with an address on file. It then tries to pay from a
 * balance one below the total, expecting a toast, an order left at status 0 and the balance
 * untouched.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddAddressAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddPlusOneAction;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming a mall order: the cart's checked goods and total come over; no order without a delivery address, no balance payment above the balance. */
@RunWith(RobolectricTestRunner.class)
public class MallConfirmOrderRulesTest {

    @Test
    public void theCartsTotalComesOverAndNoAddressPlacesNoOrder() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000975";
        UserAccount user = TestBackend.logIn(phone);
        // Two cart entries, goods 1003 and 1004; the ¥239 checked later is built from what the
        // server holds for them, not from numbers in the test.
        TestBackend.ask(new MallAddPlusOneAction("1003", "1", "2", user));
        TestBackend.ask(new MallAddPlusOneAction("1004", "1", "1", user));
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        MallBrowseTest.showing(cart, "镀晶套装");
        // Select all checks every cart line, so settling hands over both goods.
        cart.findViewById(R.id.cb_select_all).performClick();
        // Waits for the recomputed total before settling, so settle runs with both goods checked.
        MallBrowseTest.showing(cart, "¥239");
        cart.findViewById(R.id.tv_settle).performClick();
        Activity confirm = Screens.next(cart);
        Screens.run(1500);

        assertEquals(MallConfirmOrderActivity.class, confirm.getClass());
        List<String> texts = Screens.texts(confirm);
        assertTrue(texts.toString(), texts.contains("¥239") && texts.contains("超细纤维洗车毛巾") && texts.contains("镀晶套装"));
        confirm.findViewById(R.id.tv_mallconfirmorder_submit).performClick();
        Screens.run(1000);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // -1 is the status the test expects when submitting placed no mall order for this phone.
        assertEquals(-1, server.getLastMallOrderStatus(phone));
    }

    @Test
    public void aBalanceBelowTheTotalIsNotCharged() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000976";
        // A balance of 208 against a total of 209 is one short, the smallest gap that must still
        // be refused.
        server.setBalance(phone, 208);
        UserAccount user = TestBackend.logIn(phone);
        TestBackend.ask(new MallAddAddressAction("李四", "13800000001", "33", "3301", "330106", "文三路1号", 1, user));
        List<Object> order = new ArrayList<Object>();
        // The goods list travels as the Serializable extra "order" and the total separately as the
        // string "209". The test relies on 209 being used: with the 199 price here, a balance of
        // 208 would cover the order.
        order.add(new MallCartSaleGoodsListModels("103", "1004", "镀晶套装", "标准装", 199, "", "", "1", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderActivity.class);
        intent.putExtra("order", (Serializable) order);
        intent.putExtra("total_price", "209");
        MallConfirmOrderActivity confirm = Robolectric.buildActivity(MallConfirmOrderActivity.class, intent).setup().get();
        MallBrowseTest.showing(confirm, "李四");
        confirm.findViewById(R.id.tv_mallconfirmorder_submit).performClick();
        // Polls up to 300 steps for any dialog, since the pay dialog appears only after the
        // submit's answer comes back.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            Screens.run(100);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_payment_pay).performClick();
        Screens.run(1000);

        assertEquals("余额不足,请先充值或使用其他支付方式", ShadowToast.getTextOfLatestToast());
        // Status 0 means the order exists but stays unpaid, and the balance must still be 208
        // within 0.001.
        assertEquals(0, server.getLastMallOrderStatus(phone));
        assertEquals(208, server.getBalance(phone), 0.001);
    }
}
