package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.httpaction.GoBuyCardAction;
import com.bellabex.car.httpaction.NewGetVocherListAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.NewVoucher;
import com.bellabex.car.model.ServerCity;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NewGetVoucherListResult;
import com.bellabex.view.RechargeActivityNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The full-page order form: what it refuses while incomplete, its price with a voucher, a short balance, a voucher refused by the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateWashCarOrderRulesTest {

    private static CreateWashCarOrderActivity open(UserAccount user) throws Exception {
        // Addresses are checked against this city code. address("0755") differs from it,
        // address("0571") matches.
        user.setServerCity(new ServerCity("杭州", "0571"));
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(9L, "白色", "E33333", "浙", "大众 朗逸", new Date(), new Date()));
        // The only saved car has id 9, which the tests pick through the car_id extra.
        new CarManager(user).saveAll(cars);
        CreateWashCarOrderActivity form = Robolectric.buildActivity(CreateWashCarOrderActivity.class,
                new Intent().putExtra("intent_base_server_type", 0)).setup().get();
        // Waits for the form's data from the server.
        Screens.run(2000);
        return form;
    }

    /** Answers the screen the form opened for a result, as Android would. */
    private static void answer(CreateWashCarOrderActivity form, int row, Intent result) throws InterruptedException {
        form.findViewById(row).performClick();
        // The click must have started an activity, or there is no request to answer. The wait lets
        // the form apply the result.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, result);
        Screens.run(1000);
    }

    private static Intent address(String cityCode) {
        // Only city_code varies between calls; the rest is one fixed place.
        return new Intent().putExtra("latitude", 30.2743).putExtra("longitude", 120.1553)
                .putExtra("location", "环城西路28号").putExtra("description", "停车场").putExtra("city_code", cityCode);
    }

    private static Intent voucher(NewVoucher voucher) {
        return new Intent().putExtra("voucher_id", voucher.getId()).putExtra("voucher_description", "券")
                .putExtra("voucher_price", voucher.getPrice()).putExtra("voucher_type", voucher.getType());
    }

    private static String refusal(CreateWashCarOrderActivity form) {
        // On an incomplete form, submit only shows a toast, and its text is the reason.
        form.findViewById(R.id.create_transaction_btn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anIncompleteOrderIsRefused() throws Exception {
        UserAccount user = TestBackend.logIn("13900000963");
        CreateWashCarOrderActivity form = open(user);
        // The checks come in order: service, then car, then address. Each answer clears one check
        // and shows the next refusal.
        assertEquals(form.getString(R.string.warnning_no_base_service), refusal(form));
        form.findViewById(R.id.normal_wash).performClick();
        assertEquals(form.getString(R.string.warnning_car_model), refusal(form));
        answer(form, R.id.select_car, new Intent().putExtra("car_id", 9L));
        assertEquals(form.getString(R.string.warnning_address), refusal(form));

        answer(form, R.id.address, address("0755"));   // an address in another city than the user's
        // A city mismatch shows as a popup, not a toast, so the returned text is ignored.
        refusal(form);
        TextView message = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_content);
        assertEquals("您定位的城市与下单的城市不符，请重新选择城市", message.getText().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theVoucherComesOffThePriceAndTheServerMayRefuseIt() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000964";
        // 250 pays for the 239 card and leaves 11 (250 - 239).
        server.setBalance(phone, 250);
        UserAccount user = TestBackend.logIn(phone);
        TestBackend.ask(new GoBuyCardAction("1", user));   // 239 for ten standard-wash vouchers
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));
        TestBackend.ask(new GetAccountBalanceHttpAction(user));
        // The first voucher must be the wash card and the last the CAR10 cash coupon. The tests
        // rely on the server's list order.
        List vouchers = ((NewGetVoucherListResult) TestBackend.ask(new NewGetVocherListAction(user, 0, 0))).getVouchers();
        NewVoucher card = (NewVoucher) vouchers.get(0);
        NewVoucher cash = (NewVoucher) vouchers.get(vouchers.size() - 1);
        CreateWashCarOrderActivity form = open(user);
        form.findViewById(R.id.normal_wash).performClick();
        answer(form, R.id.select_car, new Intent().putExtra("car_id", 9L));
        answer(form, R.id.address, address("0571"));
        TextView total = (TextView) form.findViewById(R.id.red_text_bottom);
        Button order = (Button) form.findViewById(R.id.create_transaction_btn);

        answer(form, R.id.voucher_layout, voucher(cash));
        // 10 off leaves 19.00, so the standard wash is 29.00 here.
        assertEquals(form.getString(R.string.transaction_total_price) + "19.00", total.getText().toString());
        // 11 in the balance is short of 19, so the button becomes recharge-and-order.
        assertEquals(form.getString(R.string.create_transaction_recharge_order), order.getText().toString());
        order.performClick();   // 19 to pay, 11 in the balance
        Intent recharge = shadowOf(form).getNextStartedActivity();
        assertEquals(RechargeActivityNew.class.getName(), recharge.getComponent().getClassName());
        // The recharge asks for only the shortfall: 19 - 11 = 8.
        assertEquals(8, recharge.getIntExtra(RechargeActivityNew.EXTRA_MONEY, 0));
        shadowOf(form).receiveResult(recharge, Activity.RESULT_CANCELED, null);

        answer(form, R.id.voucher_layout, voucher(card));   // a wash voucher pays the standard wash...
        // The card covers the whole standard wash.
        assertEquals(form.getString(R.string.transaction_total_price) + "0.00", total.getText().toString());
        form.findViewById(R.id.exquisite_wash).performClick();   // ...but not the fine one
        // The fine wash is charged in full at 49.00, the card taking nothing off.
        assertEquals(form.getString(R.string.transaction_total_price) + "49.00", total.getText().toString());
        form.findViewById(R.id.normal_wash).performClick();
        answer(form, R.id.voucher_layout, voucher(card));

        Transaction other = new Transaction();   // the voucher pays for another order meanwhile
        other.setType(0);
        other.setChildType(0);
        other.setAddress("西湖");
        other.setCoordiante("120.1551,30.2741");
        other.setCityCode("0571");
        other.setCarInfo("B22222", "浙", "大众 朗逸", "白");
        // The card is spent on this order first, so the server must refuse the form's order that
        // uses it.
        other.setVoucherId(card.getId());
        TestBackend.ask(new AddTransactionHttpAction(user, other));
        // The id of that other order. The refused order must not create a newer one.
        long last = server.getLastTransactionId(phone);
        order.performClick();
        // The button stays disabled while the request is out and is enabled again when the refusal
        // comes back.
        assertFalse(order.isEnabled());   // sent
        for (int i = 0; i < 50 && !order.isEnabled(); i++) {
            Screens.run(100);
        }
        assertTrue(order.isEnabled());
        assertFalse(form.isFinishing());
        // No new order on the server, and the form stays open.
        assertEquals(last, server.getLastTransactionId(phone));
    }
}
