package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.ServerCity;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.view.NewTransactionDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-page wash order form: service, saved address, earliest time, submitted as an order booked for that time on the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateWashCarOrderTest {

    @Test
    public void aWashOrderFromTheFullPageFormReachesTheServer() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000050";
        server.setBalance(phone, 500);
        UserAccount user = TestBackend.logIn(phone);
        // The saved address below has city code 0571, which matches this city, so the form accepts
        // it.
        user.setServerCity(new ServerCity("杭州", "0571"));
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(9L, "白色", "E33333", "浙", "大众 朗逸", new Date(), new Date()));
        new CarManager(user).saveAll(cars);
        user.getBehavior().setCarId(9L);
        List<UserAddressEntity> addresses = new ArrayList<UserAddressEntity>();
        addresses.add(new UserAddressEntity(11L, "30.2743,120.1553", "浙江省杭州市西湖区环城西路28号", "环城西路停车场",
                "", "0571", new Date(), new Date()));
        // The form takes this saved address, so no address is picked below.
        new UserAddressManager(user).saveAll(addresses);

        CreateWashCarOrderActivity form = Robolectric.buildActivity(CreateWashCarOrderActivity.class,
                new Intent().putExtra("intent_base_server_type", 0)).setup().get();
        // Waits for the form's data from the server.
        Screens.run(2000);
        // A balance of 500 covers the price, so the button offers a plain submit, not the recharge
        // label.
        assertEquals("提交订单", ((Button) form.findViewById(R.id.create_transaction_btn)).getText().toString());
        form.findViewById(R.id.normal_wash).performClick();
        form.findViewById(R.id.select_car_btn).performClick();
        // The car picker is a popup window, so its list is read from the latest popup.
        ListView saved = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.service_list);
        // The adapter's row is clicked directly, outside any list. This works only while the row
        // itself handles the click.
        saved.getAdapter().getView(0, null, saved).performClick();
        Screens.run(1000);
        assertTrue(Screens.texts(form).contains("浙E33333"));
        form.findViewById(R.id.create_transaction_btn).performClick();
        // Submitting is asynchronous. The form finishes once the order is placed.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) {
            Screens.run(100);
        }

        // After placing the order, the form opens the detail screen with the new order's id as a
        // long in "transactionid".
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(NewTransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        long tid = detail.getLongExtra("transactionid", -1);
        assertEquals(server.getLastTransactionId(phone), tid);
        // A newly placed order is at state 10 here too.
        assertEquals(10, server.getTransactionState(tid));
        // The start time the form worked out must be the one stored on the server.
        assertEquals(form.transaction.getStartTime(),
                ((TransactionResult) TestBackend.ask(new GetTransactionInfoHttpAction(tid, user))).transaction.getStartTime());
    }
}
