/*
 * Checks the cart's settle rules against the test backend. The user starts with two of goods 1003
 * and one of goods 1004. row builds an item's view straight from the list adapter, so its
 * checkbox, count and delete controls can be tapped. The test checks the settle label, the total,
 * the select-all box, the count floor of 1, and a delete through the swipe menu. Each change is
 * compared with the server's cart counts.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddPlusOneAction;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cart's rules: settling needs a checked goods and its total, the settle count and total follow the checks, a count stays at 1 or more, a deleted goods leaves the cart and the total. */
@RunWith(RobolectricTestRunner.class)
public class MallCartRulesTest {

    /** The cart's row of the goods named {@code name} (with its swipe menu), as the list makes it; null when none. */
    private static View row(MallCartActivity cart, String name) {
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((MallCartSaleGoodsListModels) list.getAdapter().getItem(i)).getGoods_name())) {
                // getView with a null convertView builds a new row bound to the adapter. Taps on
                // its controls then act on that item even when the row is off screen. Each call
                // returns a new view.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Null when no item has the name, which is how a deletion is proved.
        return null;
    }

    @Test
    public void theSettleCountAndTotalFollowChecksCountsAndDeletes() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000974";
        UserAccount user = TestBackend.logIn(phone);
        TestBackend.ask(new MallAddPlusOneAction("1003", "1", "2", user));
        TestBackend.ask(new MallAddPlusOneAction("1004", "1", "1", user));
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        MallBrowseTest.showing(cart, "镀晶套装");
        TextView settle = (TextView) cart.findViewById(R.id.tv_settle);
        // With nothing checked, settle only shows a toast and starts no screen.
        settle.performClick();
        assertEquals("您还没有选择商品！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        row(cart, "镀晶套装").findViewById(R.id.cb_mall_adapter_cart_checkbox).performClick();
        // This tap comes before the total is shown. The null check after the later tap's intent
        // proves that only one confirm screen was started in all.
        settle.performClick();
        MallBrowseTest.showing(cart, "¥209");
        assertEquals("结算(1)", settle.getText().toString());
        // One of two goods checked leaves select-all off.
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());
        settle.performClick();
        // The confirm screen gets the total as the string "209".
        assertEquals("209", shadowOf(cart).getNextStartedActivity().getStringExtra("total_price"));
        assertNull(shadowOf(cart).getNextStartedActivity());
        row(cart, "超细纤维洗车毛巾").findViewById(R.id.cb_mall_adapter_cart_checkbox).performClick();
        // Checking the towels too gives 209 + 30 = ¥239 and a settle count of 1 + 2 = 3. With both
        // goods checked, select-all turns on.
        MallBrowseTest.showing(cart, "¥239");
        assertEquals("结算(3)", settle.getText().toString());
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());

        // Minus on a count of 1 keeps it at 1, both on screen and on the server.
        row(cart, "镀晶套装").findViewById(R.id.iv_mall_adapter_cart_reduce).performClick();
        Screens.run(1000);
        assertEquals("1", ((TextView) row(cart, "镀晶套装").findViewById(R.id.tv_tv_mall_adapter_cart_num)).getText().toString());
        assertEquals(1, server.getCartNum(phone, 1004));

        ((ViewGroup) ((ViewGroup) row(cart, "超细纤维洗车毛巾")).getChildAt(1)).getChildAt(0).performClick();
        // The deletion takes the towels' ¥30 off, giving back ¥209. It also removes the row,
        // zeroes the server's count and sets settle back to 1.
        MallBrowseTest.showing(cart, "¥209");
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(row(cart, "超细纤维洗车毛巾"));
        assertEquals(0, server.getCartNum(phone, 1003));
        assertEquals("结算(1)", settle.getText().toString());
    }
}
