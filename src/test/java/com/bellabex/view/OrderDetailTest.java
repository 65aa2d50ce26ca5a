package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.CarWaitorInfoActivity;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.TransactionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The order detail shows the order and its state flow from the server, whether the answer comes before or after the
 * pager's pages, its tabs turn its pages, its cancel button cancels the order there, and its washer's row opens the washer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /** The title of the flow's last row, as the list shows it. */
    private static String lastStep(ListView flow) {
        // The row is built from the adapter directly, so it does not depend on which rows the list
        // has laid out.
        View row = flow.getAdapter().getView(flow.getAdapter().getCount() - 1, null, flow);
        return ((TextView) row.findViewById(R.id.titleText)).getText().toString();
    }

    private static String text(NewTransactionDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderDetailShowsTheStateAndCancels() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000032");
        long tid = TestBackend.placeOrder(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTransactionDetailActivity.class);
        intent.putExtra("transactionid", tid);
        // the order's answer comes before the pager has made its pages: the screen is laid out only after it
        ActivityController<NewTransactionDetailActivity> controller =
                Robolectric.buildActivity(NewTransactionDetailActivity.class, intent).create();
        NewTransactionDetailActivity detail = controller.get();
        View cancel = detail.findViewById(R.id.header_cancel_button);
        // The cancel button shows once the order's answer has come.
        for (int i = 0; i < 50 && cancel.getVisibility() != View.VISIBLE; i++) {
            Screens.run(100);
        }
        // The rest of the lifecycle runs only after the answer.
        controller.start().postCreate(null).resume().visible();
        ListView flow = (ListView) detail.findViewById(R.id.stateList);
        // Waits up to 5 s for the flow list to fill.
        for (int i = 0; i < 50 && flow.getAdapter().getCount() == 0; i++) {
            Screens.run(100);
        }
        // A new order's flow ends at its creation.
        assertEquals(TransactionState.CREATE.getAppDesc(), lastStep(flow));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        // The detail tab is checked at start; the pager's page follows each tab.
        assertTrue(((RadioButton) detail.findViewById(R.id.detail_tab)).isChecked());
        detail.findViewById(R.id.flow_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        detail.findViewById(R.id.detail_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("西湖", text(detail, R.id.addressText));
        assertEquals("未分配", text(detail, R.id.staffNameText));

        // a washer is sent meanwhile; the answer after the cancel comes to the pages that are there
        server.setTransactionState(tid, 30);
        cancel.performClick();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.popup_confirm).performClick();
        // Waits up to 5 s for the flow to gain its cancel row.
        for (int i = 0; i < 50 && flow.getAdapter().getCount() < 2; i++) {
            Screens.run(100);
        }
        assertEquals(0, server.getTransactionState(tid));
        assertEquals(TransactionState.CANCEL.getAppDesc(), lastStep(flow));
        assertEquals(View.GONE, cancel.getVisibility());
        // The washer's name comes from the answer after the cancel, shown on pages that already
        // exist.
        assertEquals("王师傅", text(detail, R.id.staffNameText));
        detail.findViewById(R.id.staffLayout).performClick();
        assertEquals(CarWaitorInfoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
