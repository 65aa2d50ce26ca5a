package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.httpaction.GoBuyCardAction;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.car.server.data.TransactionResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order panel's price with a cash or meal-card voucher, and the orders it or the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class WashOrderRulesTest {

    /** The app-wide order state outlives the test's screens: back to instant mode, no loading dialog of a closed screen. */
    @After
    public void clearOrderState() {
        AppHolder.getInstance().setInstantMode(true);
        AppHolder.getInstance().dialog = null;
    }

    private static void saveCar(UserAccount user) {
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        cars.add(new UserCarEntity(5L, "白", "A12345", "浙", "大众 朗逸", new Date(), new Date()));
        new CarManager(user).saveAll(cars);
        user.getBehavior().setCarId(5L);
    }

    /** Opens the order panel and picks the standard wash (¥29), which loads the expected time and the best voucher. */
    private static NewMainActivity pickStandardWash() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.mainButtonLayout).performClick();
        Screens.run(800);
        ((ListView) main.findViewById(R.id.popuList)).performItemClick(null, 0, 0);
        Screens.run(1000);
        return main;
    }

    private static String text(NewMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Waits for the server's answer to the order button: a toast, or the next screen. */
    private static void submit(NewMainActivity main) throws Exception {
        ShadowToast.reset();
        main.findViewById(R.id.deminder).performClick();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Screens.run(100);
        }
    }

    @Test
    public void theVoucherComesOffThePrice() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000960";
        server.setBalance(phone, 300);
        UserAccount user = TestBackend.logIn(phone);
        saveCar(user);
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR20"));

        NewMainActivity main = pickStandardWash();
        assertEquals("¥9.0", text(main, R.id.coupons));
        assertEquals("-¥20.0", text(main, R.id.voucher_key));
        assertEquals("优惠券已抵用20.0元", text(main, R.id.discount_promotion));

        TestBackend.ask(new GoBuyCardAction("1", user));   // ten standard-wash vouchers, each paying a whole wash
        ((ListView) main.findViewById(R.id.popuList)).performItemClick(null, 0, 0);
        Screens.run(1000);
        assertEquals("¥0.0", text(main, R.id.coupons));
        assertEquals("-¥29.0", text(main, R.id.voucher_key));
        main.findViewById(R.id.deminder).performClick();
        for (int i = 0; i < 50 && server.getLastTransactionId(phone) < 0; i++) {
            Screens.run(100);
        }
        Transaction order = ((TransactionResult) TestBackend.ask(
                new GetTransactionInfoHttpAction(server.getLastTransactionId(phone), user))).transaction;
        assertEquals(0, order.getMoney(), 0.001);
    }

    @Test
    public void incompleteOrBusyOrdersAreRefused() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000961";
        UserAccount user = TestBackend.logIn(phone);
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR10"));
        NewMainActivity main = pickStandardWash();
        submit(main);
        assertEquals("请先添加车辆", ShadowToast.getTextOfLatestToast());

        saveCar(user);
        Transaction other = new Transaction();   // the voucher the panel chose pays for another order meanwhile
        other.setType(0);
        other.setChildType(0);
        other.setAddress("西湖");
        other.setCoordiante("120.1551,30.2741");
        other.setCityCode("0571");
        other.setCarInfo("B22222", "浙", "大众 朗逸", "白");
        other.setVoucherId(((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().get(0).getId());
        TestBackend.ask(new AddTransactionHttpAction(user, other));
        long last = server.getLastTransactionId(phone);
        submit(main);
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(last, server.getLastTransactionId(phone));

        for (int i = 0; i < 4; i++) {   // five washes now take all the washers
            TestBackend.placeOrder(user);
        }
        last = server.getLastTransactionId(phone);
        submit(main);
        assertEquals("当前洗车员繁忙，请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(last, server.getLastTransactionId(phone));
    }
}
