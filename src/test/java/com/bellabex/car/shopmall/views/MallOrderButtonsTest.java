/*
 * Checks the order list's per-row buttons against order states on the test backend. Two orders of
 * the same goods are placed for a user with balance 100 and one address; the first is paid and the
 * second left unpaid. The test opens the order tab of the mall main screen and finds each row by
 * its status text through row. row digs the pull-to-refresh list out of the fragment with
 * orderList, and buttons reads each row's two buttons as one string. Clicking the unpaid row's
 * right button cancels that order, after which the server status and the row's buttons are checked
 * again.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddAddressAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallAddOrderResult;
import com.bellabex.car.shopmall.models.MallAddressListModels;
import com.bellabex.car.shopmall.models.MallGetAddressListResult;
import com.bellabex.car.shopmall.models.MallOrderListModels;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall orders' buttons follow the order's state: unpaid pay and cancel, paid confirm receipt, cancelled none. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderButtonsTest {

    /**
     * Depth-first search of the view tree that returns the first PullToRefreshListView met,
     * testing a parent before its children. It returns null when none is found, and a leaf that is
     * not a ViewGroup ends its branch at once.
     */
    private static PullToRefreshListView orderList(View view) {
        if (view instanceof PullToRefreshListView) {
            return (PullToRefreshListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PullToRefreshListView found = orderList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the order in {@code status}, as the list makes it. */
    private static View row(MallMainActivity main, String status) {
        // getRefreshableView gives the inner ListView, whose adapter holds the order models.
        ListView list = orderList(main.findViewById(R.id.mallmainactivity_fragment)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MallOrderListModels && status.equals(((MallOrderListModels) item).getOrder_status_cn())) {
                // Returns a freshly built view for the first item with a matching status text, or
                // null when none matches.
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** "pay button shown|right button's text" ("-" when it is hidden). */
    private static String buttons(View row) {
        Button right = (Button) row.findViewById(R.id.bt_mall_adapter_order_right);
        // Joins the left button's visibility and, for the right button, its text or "-". For
        // example, an unpaid row yields "true|取消订单".
        return (row.findViewById(R.id.bt_mall_adapter_order_left).getVisibility() == View.VISIBLE) + "|"
                + (right.getVisibility() == View.VISIBLE ? right.getText() : "-");
    }

    @Test
    public void theButtonsFollowTheStateAndCancelClearsThem() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000979";
        server.setBalance(phone, 100);
        UserAccount user = TestBackend.logIn(phone);
        TestBackend.ask(new MallAddAddressAction("李四", "13800000001", "33", "3301", "330106", "文三路1号", 1, user));
        // Index 0 is the only address, since just one was added for this user.
        String address = ((MallAddressListModels) ((MallGetAddressListResult) TestBackend.ask(new MallGetAddressListAction(user)))
                .getAddressList().get(0)).getAddress_id();
        // Goods as a JSON array string, used unchanged for both orders.
        String goods = "[{\"goods_id\":\"1003\",\"goods_type\":\"1\",\"goods_num\":\"2\"}]";
        String paid = ((MallAddOrderResult) TestBackend.ask(new MallAddOrderAction(goods, address, "30", user))).getOrderId();
        // Pays only the first order, by its id; the second, placed next, stays unpaid.
        TestBackend.ask(new MallCreatePayAction(paid, "30", 5, user));
        TestBackend.ask(new MallAddOrderAction(goods, address, "30", user));
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        main.findViewById(R.id.rb_tabbar_order).performClick();
        // Waits until an unpaid order's status text is on screen before any row is read.
        MallBrowseTest.showing(main, "待付款");

        assertEquals("true|取消订单", buttons(row(main, "待付款")));
        // A paid order shows as 待发货, with its left button hidden and the right one offering
        // receipt confirmation.
        assertEquals("false|确认收货", buttons(row(main, "待发货")));
        // The right button of the unpaid row cancels that order.
        row(main, "待付款").findViewById(R.id.bt_mall_adapter_order_right).performClick();
        MallBrowseTest.showing(main, "已取消");
        // The unpaid order was placed last, and 4 is the status expected for it after the cancel.
        assertEquals(4, server.getLastMallOrderStatus(phone));
        // A cancelled row hides both buttons.
        assertEquals("false|-", buttons(row(main, "已取消")));
    }
}
