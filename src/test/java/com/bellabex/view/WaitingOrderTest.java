/*
 * Places an order on the server, opens the waiting screen with its id, and follows the screen's
 * title through three states. First it must show received. After server.advanceTransaction it must
 * show distribution started. After the cancel popup is confirmed, the server state must become 0
 * and the title must read waiting. Each step polls in rounds of Screens.run(100), so the screen's
 * own updates can arrive.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The waiting screen follows a new order as the server moves it, and its cancel button cancels it on the server. */
@RunWith(RobolectricTestRunner.class)
public class WaitingOrderTest {

    @Test
    public void theWaitingScreenFollowsAndCancelsTheOrder() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000031");
        long tid = TestBackend.placeOrder(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeforeDistributedActivity.class);
        // The "TId" extra is the same key WashOrderTest reads from the intent the main screen
        // starts.
        intent.putExtra("TId", tid);
        BeforeDistributedActivity waiting = Robolectric.buildActivity(BeforeDistributedActivity.class, intent).setup().get();
        TextView state = (TextView) waiting.findViewById(R.id.titleTextView);
        String received = waiting.getString(R.string.transaction_status_received);
        for (int i = 0; i < 50 && !state.getText().toString().equals(received); i++) {
            Screens.run(100);
        }
        assertEquals(received, state.getText().toString());

        server.advanceTransaction(tid);
        String distributing = waiting.getString(R.string.transaction_status_distribution_started);
        // Up to 600 rounds, twelve times the other waits, for the screen to show the state the
        // server moved the order to.
        for (int i = 0; i < 600 && !state.getText().toString().equals(distributing); i++) {
            Screens.run(100);
        }
        assertEquals(distributing, state.getText().toString());

        waiting.findViewById(R.id.btn_view).performClick();
        // The cancel button opens a PopupWindow rather than a dialog, so it is fetched through the
        // application's shadow; its popup_confirm button sends the cancel.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.popup_confirm).performClick();
        for (int i = 0; i < 50 && server.getTransactionState(tid) != 0; i++) {
            Screens.run(100);
        }
        // After the server reaches 0, a further 500 lets the screen update its title before the
        // check.
        Screens.run(500);
        assertEquals(0, server.getTransactionState(tid));
        // A cancelled order, state 0 on the server, is shown with the waiting status text.
        assertEquals(waiting.getString(R.string.transaction_status_waiting), state.getText().toString());
    }
}
