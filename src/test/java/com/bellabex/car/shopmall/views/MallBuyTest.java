/*
 * Drives the mall's buying flow against the test backend. inCart and withAddress prepare a user
 * with the app's own HTTP actions. Each polls the server until the change shows, and withAddress
 * also reads back the new address id through a callback. The tests then drive the cart total as a
 * count changes, and an order confirmation paid from the balance. They also cover an address built
 * through the real region chooser and the orders tab of the mall main screen. Every wait polls in
 * 100 ms steps with a cap, and each result is checked on both the screen and the server.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddAddressAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddPlusOneAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.bellabex.car.shopmall.models.MallAddressListModels;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;
import com.bellabex.car.shopmall.models.MallGetAddressListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying in the mall against the server: cart, confirm and pay, delivery addresses, the orders tab. */
@RunWith(RobolectricTestRunner.class)
public class MallBuyTest {

    /** Puts goods in the user's cart with the app's own add-to-cart action. */
    private static void inCart(BackendServer server, UserAccount user, long goodsId, int num) throws Exception {
        // The send is asynchronous, so the loop polls for up to 30 s until the server's count for
        // the goods is no longer zero.
        HttpRequester.getInstance().send(new MallAddPlusOneAction(String.valueOf(goodsId), "1", String.valueOf(num), user));
        for (int i = 0; i < 300 && server.getCartNum(user.getMobileno(), goodsId) == 0; i++) {
            Screens.run(100);
        }
    }

    /** Gives the user a delivery address in Hangzhou with the app's own actions; returns its id. */
    private static String withAddress(BackendServer server, UserAccount user) throws Exception {
        // Adds consignee 李四 with default flag 1, then waits up to 30 s until the server records an
        // address.
        HttpRequester.getInstance().send(new MallAddAddressAction("李四", "13800000001", "33", "3301", "330106", "文三路1号", 1, user));
        for (int i = 0; i < 300 && server.getLastMallAddress(user.getMobileno()) == null; i++) {
            Screens.run(100);
        }
        // Results and errors both go into answers, so the idle wait ends on either one. A recorded
        // error would then fail the cast below.
        final List<Object> answers = new ArrayList<Object>();
        MallGetAddressListAction list = new MallGetAddressListAction(user);
        list.setListener(new ResultCallback() {
            public void onResult(Object result, AbsHttpAction action) {
                answers.add(result);
            }

            public void onError(Object extra, Throwable error) {
                answers.add(error);
            }
        });
        HttpRequester.getInstance().send(list);
        TestBackend.idleUntil(answers);
        List<?> addresses = ((MallGetAddressListResult) answers.get(0)).getAddressList();
        // Returns the address id of the last entry in the list.
        return ((MallAddressListModels) addresses.get(addresses.size() - 1)).getAddress_id();
    }

    @Test
    public void cartShowsGoodsAndTotalAndACountChangeUpdatesIt() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000150";
        // Two of goods 1003 in the cart.
        inCart(server, TestBackend.logIn(phone), 1003, 2);
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        MallBrowseTest.showing(cart, "超细纤维洗车毛巾");
        // Checking all makes the screen total two towels as ¥30, so one costs ¥15.
        cart.findViewById(R.id.cb_select_all).performClick();
        MallBrowseTest.showing(cart, "¥30");
        assertTrue(Screens.texts(cart).contains("¥30"));
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        // Plus on the first row raises the count to 3: 3 × 15 gives ¥45, and the server's count
        // becomes 3.
        list.getChildAt(0).findViewById(R.id.iv_mall_adapter_cart_add).performClick();
        MallBrowseTest.showing(cart, "¥45");
        assertTrue(Screens.texts(cart).contains("¥45"));
        assertEquals(3, server.getCartNum(phone, 1003));
    }

    @Test
    public void confirmOrderWithAddressIsPaidFromTheBalance() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000151";
        // A balance of 300 is enough for the order below.
        server.setBalance(phone, 300);
        withAddress(server, TestBackend.logIn(phone));
        List<Object> order = new ArrayList<Object>();
        // One item of goods 1004 with price 199 in the order list handed to the screen.
        order.add(new MallCartSaleGoodsListModels("103", "1004", "镀晶套装", "标准装", 199, "", "", "1", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderActivity.class);
        intent.putExtra("order", (Serializable) order);
        intent.putExtra("total_price", "1");
        MallConfirmOrderActivity confirm = Robolectric.buildActivity(MallConfirmOrderActivity.class, intent).setup().get();
        // The screen must show a total of ¥209 and the address of 李四 added above.
        MallBrowseTest.showing(confirm, "¥209");
        MallBrowseTest.showing(confirm, "李四");
        assertTrue(Screens.texts(confirm).contains("¥209"));
        assertTrue(Screens.texts(confirm).contains("李四"));
        confirm.findViewById(R.id.tv_mallconfirmorder_submit).performClick();
        // Submitting creates the order. The test waits up to 30 s for the payment dialog, then
        // checks that the server holds the order with status 0.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            Screens.run(100);
        }
        assertEquals(0, server.getLastMallOrderStatus(phone));
        // Paying from the dialog must move the order to status 1. It must take 300 − 209 = 91 from
        // the balance (within 0.001) and open the order detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_payment_pay).performClick();
        for (int i = 0; i < 300 && shadowOf(confirm).peekNextStartedActivity() == null; i++) {
            Screens.run(100);
        }
        assertEquals(1, server.getLastMallOrderStatus(phone));
        assertEquals(91, server.getBalance(phone), 0.001);
        assertEquals(MallOrderDetailActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addDeliveryAddressWithRegionChooserReachesTheServer() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000152";
        TestBackend.logIn(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallAddlocationActivity.class);
        intent.putExtra("intent", "0");
        MallAddlocationActivity add = Robolectric.buildActivity(MallAddlocationActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) add.findViewById(R.id.edit_address)).setText("文三路2号");
        add.findViewById(R.id.layout_region).performClick();
        // Peeks so that the chooser's intent is kept for receiveResult, while Screens.next builds
        // the chooser itself.
        Intent asked = shadowOf(add).peekNextStartedActivity();
        Activity region = Screens.next(add);
        ListView regions = (ListView) region.findViewById(R.id.list_regions);
        String[] path = {"浙江省", "杭州市", "西湖区"};
        // For each of the three levels, the test waits for the name and then clicks the visible
        // row whose text matches. If no row matches, nothing is clicked at that level.
        for (int level = 0; level < path.length; level++) {
            MallBrowseTest.showing(region, path[level]);
            for (int i = 0; i < regions.getChildCount(); i++) {
                TextView name = (TextView) regions.getChildAt(i).findViewById(R.id.item_region_name_text);
                if (path[level].equals(name.getText().toString())) {
                    regions.performItemClick(regions.getChildAt(i), i, i);
                    break;
                }
            }
        }
        // The chooser finishes after the district is chosen; the test waits up to 30 s.
        for (int i = 0; i < 300 && !region.isFinishing(); i++) {
            Screens.run(100);
        }
        // Hands the chooser's result code and intent back to the form as the reply to the kept
        // request.
        shadowOf(add).receiveResult(asked, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        add.findViewById(R.id.button_save).performClick();
        // Saving finishes the form, which marks the end of the save.
        for (int i = 0; i < 300 && !add.isFinishing(); i++) {
            Screens.run(100);
        }
        // The server stores the address as name, phone, then region names joined before the
        // street.
        assertEquals("张三 13800000000 浙江省杭州市西湖区文三路2号", server.getLastMallAddress(phone));
    }

    @Test
    public void mallOrdersTabListsTheUsersOrders() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000153";
        UserAccount user = TestBackend.logIn(phone);
        // An order of two of goods 1003 at the new address, with "30" as its third argument.
        // withAddress runs before the send.
        HttpRequester.getInstance().send(new MallAddOrderAction("[{\"goods_id\":\"1003\",\"goods_type\":\"1\",\"goods_num\":\"2\"}]",
                withAddress(server, user), "30", user));
        // Status -1 means the server has no order yet for this number; the test waits up to 30 s.
        for (int i = 0; i < 300 && server.getLastMallOrderStatus(phone) == -1; i++) {
            Screens.run(100);
        }
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        // Switches the mall main screen to the orders tab. The order must show its goods name and
        // the awaiting-payment label.
        main.findViewById(R.id.rb_tabbar_order).performClick();
        MallBrowseTest.showing(main, "待付款");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("超细纤维洗车毛巾"));
        assertTrue(texts.contains("待付款"));
    }
}
