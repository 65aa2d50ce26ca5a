package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.TransactionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order detail shows the order's state flow from the server, its tabs turn its pages, and its cancel button cancels the order there. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /** The title of the flow's last row, as the list shows it. */
    private static String lastStep(ListView flow) {
        View row = flow.getAdapter().getView(flow.getAdapter().getCount() - 1, null, flow);
        return ((TextView) row.findViewById(R.id.titleText)).getText().toString();
    }

    @Test
    public void theOrderDetailShowsTheStateAndCancels() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000032");
        long tid = TestBackend.placeOrder(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTransactionDetailActivity.class);
        intent.putExtra("transactionid", tid);
        NewTransactionDetailActivity detail = Robolectric.buildActivity(NewTransactionDetailActivity.class, intent).setup().get();
        ListView flow = (ListView) detail.findViewById(R.id.stateList);
        for (int i = 0; i < 50 && flow.getAdapter().getCount() == 0; i++) {
            Screens.run(100);
        }
        assertEquals(TransactionState.CREATE.getAppDesc(), lastStep(flow));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        detail.findViewById(R.id.flow_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        detail.findViewById(R.id.detail_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        View cancel = detail.findViewById(R.id.header_cancel_button);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.popup_confirm).performClick();
        for (int i = 0; i < 50 && flow.getAdapter().getCount() < 2; i++) {
            Screens.run(100);
        }
        assertEquals(0, server.getTransactionState(tid));
        assertEquals(TransactionState.CANCEL.getAppDesc(), lastStep(flow));
        assertEquals(View.GONE, cancel.getVisibility());
    }
}
