/*
 * Places one order for a fresh user so that an order notice exists next to the welcome notice. It
 * then opens the notices screen, waits for at least two entries, and compares their order by
 * position in the screen's text list. Finally it clicks the first real row to see which activity
 * and order id it starts.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.NewTransactionDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older notices screen lists the user's notices, newest first, and a notice about an order opens that order. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void theNoticesListAndOpenTheirOrder() throws Exception {
        UserAccount user = TestBackend.logIn("13900000935");
        long tid = TestBackend.placeOrder(user);

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.message_list)).getRefreshableView();
        // Polls for up to 5 s until the adapter holds at least two notices.
        for (int i = 0; i < 50 && messages.adapter.getCount() < 2; i++) {
            Screens.run(100);
        }
        List<String> texts = Screens.texts(messages);
        assertTrue(texts.toString(), texts.contains("欢迎使用上门洗车"));
        // The order notice has a smaller index than the welcome notice, so it appears above it,
        // newest first.
        assertTrue(texts.toString(), texts.indexOf("订单提交成功") < texts.indexOf("欢迎使用上门洗车"));

        // the pull-to-refresh list's first row is its header
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        // The started intent must name the transaction detail screen and carry the placed order's
        // id.
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(NewTransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes a missing extra fail against the real order id.
        assertEquals(tid, detail.getLongExtra("transactionid", -1));
    }
}
