package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.app.AppHolder;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.view.RechargeActivityNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The older wash order form: prices from the server, the saved car, a chosen address and appointment, submitted as an order; with a balance below the price, the recharge comes first. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    /** The appointment leaves the app-wide order mode on "appointment"; the app starts in instant mode. */
    @After
    public void backToInstantMode() {
        // Runs after every test, failing ones included, so no later test starts in appointment
        // mode.
        AppHolder.getInstance().setInstantMode(true);
    }

    @Test
    public void theOrderFormShowsPricesAndPlacesTheOrder() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000937";
        UserAccount user = TestBackend.logIn(phone);
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(21L, "白色", "F44444", "浙", "大众 朗逸", new Date(), new Date()));
        new CarManager(user).saveAll(cars);
        // The form shows the saved car picked by this id, so it must match the 21 given above.
        user.getBehavior().setCarId(21L);

        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        // Waits for the prices to arrive from the server.
        Screens.run(1500);
        List<String> texts = Screens.texts(form);
        // Prices are shown with "¥ " in front and two decimals.
        assertTrue(texts.toString(), texts.contains("¥ 29.00"));
        assertTrue(texts.toString(), texts.contains("¥ 35.00"));
        // The car line joins province and plate, colour and model with spaces.
        assertTrue(texts.toString(), texts.contains("浙F44444 白色 大众 朗逸"));

        form.addressRow.performClick();
        Intent addressRequest = shadowOf(form).getNextStartedActivity();
        assertEquals(ChooseCarAddressActivity.class.getName(), addressRequest.getComponent().getClassName());
        UserAddressEntity address = new UserAddressEntity(31L, "30.2743,120.1553", "浙江省杭州市西湖区环城西路28号", "",
                "", "0571", new Date(), new Date());
        // -1 is Activity.RESULT_OK. The whole address entity travels in the "address_id" extra,
        // not just an id.
        shadowOf(form).receiveResult(addressRequest, -1, new Intent().putExtra("address_id", address));

        form.timeRow.performClick();
        // The expected start time below adds one day, so item 2 must stay tomorrow.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);   // 明天
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker before the positive button confirms it. 09:37 is checked below.
        time.updateTime(9, 37);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        form.payButton.performClick();
        // The order goes out asynchronously. The form finishes only once the server has answered.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) {
            Screens.run(100);
        }
        assertTrue(form.isFinishing());
        long tid = server.getLastTransactionId(phone);
        // A newly placed order is at state 10 on this server.
        assertEquals(10, server.getTransactionState(tid));
        Transaction order = ((TransactionResult) TestBackend.ask(new GetTransactionInfoHttpAction(tid, user))).transaction;
        assertEquals("浙江省杭州市西湖区环城西路28号", order.getAddress());
        assertEquals("F44444", order.getCarPlateNum());
        // Expected start is tomorrow at 09:37:00.000 in the default time zone. Seconds and
        // milliseconds are zeroed to match the picker.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 37);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTime(), order.getStartTime());
    }

    @Test
    public void aBalanceBelowThePriceRechargesFirst() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000938";
        // A balance of 10 is below the wash price, so the form must offer add-and-pay.
        server.setBalance(phone, 10);
        TestBackend.logIn(phone);

        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        Screens.run(1500);
        assertEquals(View.VISIBLE, form.addPayButton.getVisibility());
        form.addPayButton.performClick();

        IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(RechargeActivityNew.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(4, asked.requestCode);   // its answer places the order
    }
}
