/*
 * Builds up notices on the test backend by redeeming a voucher code and paying for a recharge,
 * then opens the message center. The test checks that the welcome notice is listed. It checks that
 * opening the screen brings the unread count to zero, both on the local user and on a fresh server
 * query. It also checks that tapping a notice starts the screen its kind points to.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.CreateRechargeOrderHttpAction;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.httpaction.GetNoticeNumHttpAction;
import com.bellabex.car.model.MessageItem;
import com.bellabex.car.model.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message center lists the user's notices, and they no longer count as unread; a notice opens what it is about. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void theMessageCenterListsTheNoticesClearsTheUnreadCountAndOpensWhatEachIsAbout() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000126");
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));
        TestBackend.ask(new CreateRechargeOrderHttpAction(user, 0, 100));
        // The recharge's last trade is marked paid on the server, which the recharge notice
        // checked at the end depends on.
        server.markPaid(server.getLastTradeNo("13900000126"));
        // Querying since Date(0), the epoch, counts every notice, so the count must be above zero
        // before the screen opens.
        TestBackend.ask(new GetNoticeNumHttpAction(user, new Date(0)));
        assertTrue(user.getNoticeUnreadNum() > 0);

        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Screens.run(1500);

        String texts = Screens.texts(messages).toString();
        assertTrue(texts, texts.contains("欢迎使用上门洗车"));
        assertEquals(0, user.getNoticeUnreadNum());
        // A second query to the server shows the reset is not only local.
        TestBackend.ask(new GetNoticeNumHttpAction(user, new Date(0)));
        assertEquals(0, user.getNoticeUnreadNum());

        ListView rows = ((PullToRefreshListView) messages.findViewById(R.id.listview)).getRefreshableView();
        Map<String, String> opened = new HashMap<String, String>();
        for (int i = 0; i < messages.adapter.getCount(); i++) {
            // Positions are offset by the list's header rows, so adapter item i is the row tapped.
            rows.performItemClick(null, i + rows.getHeaderViewsCount(), messages.adapter.getItemId(i));
            // Taking the next started intent consumes it, so each pass sees only what its own tap
            // opened; null is recorded for a notice that opens nothing.
            Intent started = shadowOf(messages).getNextStartedActivity();
            opened.put(((MessageItem) messages.adapter.getItem(i)).getTitle(),
                    started == null ? null : started.getComponent().getClassName());
        }
        // Results are keyed by title, so if two notices share a title only the last one tapped is
        // checked.
        assertEquals(VoucherActivity.class.getName(), opened.get("兑换成功"));
        assertEquals(RechargeActivityNew.class.getName(), opened.get("充值成功"));
    }
}
