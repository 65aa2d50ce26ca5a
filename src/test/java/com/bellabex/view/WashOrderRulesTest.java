/*
 * Drives NewMainActivity's order panel against the test backend in three scenarios. The helpers
 * save a car, open the panel and pick the first wash type, build standard orders sent straight to
 * the server, fill a slot tomorrow with two bookings, pick a slot in the time picker by the text
 * of its rows, and click the order button and wait for a toast. The scenarios check the price with
 * a 20-yuan voucher and with a card voucher covering a whole wash. They also check refusals for no
 * car, a voucher used meanwhile, busy washers, no time chosen and a full slot. The order draft
 * lives in AppHolder, so the @After step resets it between tests.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellabex.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order panel's price with a cash or meal-card voucher, and the orders it or the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class WashOrderRulesTest {

    /** The app-wide order draft outlives the test's screens: cleared, with no loading dialog of a closed screen. */
    @After
    public void clearOrderDraft() {
        AppHolder.getInstance().clearOrder();
        AppHolder.getInstance().dialog = null;
    }

    private static void saveCar(UserAccount user) {
        List<UserCarEntity> cars = new ArrayList<UserCarEntity>();
        // The car has id 5, the same id that setCarId gives the user's behaviour below, so the
        // panel has a selected car.
        cars.add(new UserCarEntity(5L, "白", "A12345", "浙", "大众 朗逸", new Date(), new Date()));
        new CarManager(user).saveAll(cars);
        // Without this step the panel refuses the order for lack of a car, which
        // incompleteOrBusyOrdersAreRefused checks before it calls saveCar.
        user.getBehavior().setCarId(5L);
    }

    /** Opens the order panel and picks the standard wash (¥29), which loads the expected time and the best voucher. */
    private static NewMainActivity pickStandardWash() throws Exception {
        // Fixed waits follow each step: 1500 for the main screen, 800 after opening the wash-type
        // popup, and 1000 after picking, so the price and voucher can load.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.mainButtonLayout).performClick();
        Screens.run(800);
        ((ListView) main.findViewById(R.id.popuList)).performItemClick(null, 0, 0);
        // Item 0 of popuList is clicked with a null view; the same click is repeated in
        // theVoucherComesOffThePrice to reload the voucher.
        Screens.run(1000);
        return main;
    }

    private static Transaction standardWash(String plate) {
        Transaction order = new Transaction();
        // Type 0 with child type 0 is the same standard order that VoucherUsedTest sends; the
        // address, coordinates and city code are fixed.
        order.setType(0);
        order.setChildType(0);
        order.setAddress("西湖");
        order.setCoordiante("120.1551,30.2741");
        order.setCityCode("0571");
        // The plate is a parameter so the orders differ: fill sends D44440 and D44441, and the
        // voucher-conflict order uses B22222.
        order.setCarInfo(plate, "浙", "大众 朗逸", "白");
        return order;
    }

    private static Date tomorrowAt(int hour) {
        Calendar time = Calendar.getInstance();
        // Adds one day, then sets the hour and sets the minute to 0; seconds and milliseconds keep
        // their current values, e.g. 15:42:17 today gives 10:00:17 tomorrow for hour 10.
        time.add(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        return time.getTime();
    }

    /** Two bookings fill a slot. */
    private static void fill(UserAccount user, Date slot) throws Exception {
        // Instant mode is turned off so the two orders below go as bookings at the slot's start
        // time; the loop runs for i = 0 and 1.
        AppHolder.getInstance().setInstantMode(false);
        for (int i = 0; i < 2; i++) {
            Transaction booked = standardWash("D4444" + i);
            booked.setStartTime(slot);
            TestBackend.ask(new AddTransactionHttpAction(user, booked));
        }
    }

    /** Picks tomorrow's slot starting at {@code hour} in the panel's time picker. */
    private static void pickTomorrow(NewMainActivity main, int hour) throws Exception {
        // The reset makes getLatestDialog return the picker opened by this click, not a dialog
        // left from before; the loop then waits until that dialog is showing.
        ShadowDialog.reset();
        main.findViewById(R.id.Time).performClick();
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            Screens.run(100);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.getWindow().getDecorView(), "明天").performClick();
        // The slot row's text begins with the formatted start time followed by " - ", e.g. for
        // hour 11 it begins with formatTime of tomorrow 11:00 and " - ".
        row(picker.getWindow().getDecorView(), DateUtils.formatTime(tomorrowAt(hour)) + " - ").performClick();
        // Picking the day, then the slot, then the confirm button, in that order; if row finds no
        // match it returns null and performClick throws NullPointerException.
        row(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /** The picker's row or button whose text starts with {@code prefix}. */
    private static View row(View view, String prefix) {
        // Depth-first search in child order: the first TextView, buttons included, whose text
        // starts with the prefix wins; null when nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(NewMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks the order button and waits for the toast that refuses the order. */
    private static void submit(NewMainActivity main) throws Exception {
        // The reset lets the loop and the caller's getTextOfLatestToast see only a toast from this
        // click; if none comes within 50 rounds the method returns anyway and the caller's
        // assertion fails.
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
        // The balance is set before login; the card bought with GoBuyCardAction later in this test
        // is the only purchase here.
        server.setBalance(phone, 300);
        UserAccount user = TestBackend.logIn(phone);
        saveCar(user);
        TestBackend.ask(new ExchangeVoucherAction(user, "CAR20"));

        NewMainActivity main = pickStandardWash();
        // The standard wash is 29, so the 20-yuan voucher leaves 29 - 20 = 9.0 to pay.
        assertEquals("¥9.0", text(main, R.id.coupons));
        assertEquals("-¥20.0", text(main, R.id.voucher_key));
        assertEquals("优惠券已抵用20.0元", text(main, R.id.discount_promotion));

        TestBackend.ask(new GoBuyCardAction("1", user));   // ten standard-wash vouchers, each paying a whole wash
        ((ListView) main.findViewById(R.id.popuList)).performItemClick(null, 0, 0);
        Screens.run(1000);
        assertEquals("¥0.0", text(main, R.id.coupons));
        assertEquals("-¥29.0", text(main, R.id.voucher_key));
        main.findViewById(R.id.deminder).performClick();
        // A last transaction id below 0 means the server has no order for this phone yet, so this
        // waits until the panel's order arrives.
        for (int i = 0; i < 50 && server.getLastTransactionId(phone) < 0; i++) {
            Screens.run(100);
        }
        Transaction order = ((TransactionResult) TestBackend.ask(
                new GetTransactionInfoHttpAction(server.getLastTransactionId(phone), user))).transaction;
        // The server's copy of the order, not only the panel, must record a price of 0.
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
        // The first refusal comes before any car is saved; the CAR10 voucher is already chosen by
        // the panel.
        assertEquals("请先添加车辆", ShadowToast.getTextOfLatestToast());

        saveCar(user);
        Transaction other = standardWash("B22222");   // the voucher the panel chose pays for another order meanwhile
        // The first voucher of list 0 is CAR10, the voucher the panel chose, and this order sent
        // directly to the server uses it up.
        other.setVoucherId(((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers().get(0).getId());
        TestBackend.ask(new AddTransactionHttpAction(user, other));
        // The last id is recorded so the next check can prove that the refused submit created no
        // order.
        long last = server.getLastTransactionId(phone);
        submit(main);
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(last, server.getLastTransactionId(phone));

        for (int i = 0; i < 4; i++) {   // five washes now take all the washers
            TestBackend.placeOrder(user);
        }
        // The id is taken again after the four extra orders, so the check below sees only what the
        // refused submit adds.
        last = server.getLastTransactionId(phone);
        submit(main);
        assertEquals("当前洗车员繁忙，请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(last, server.getLastTransactionId(phone));
    }

    @Test
    public void aBookingNeedsAnOpenSlot() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000968";
        UserAccount user = TestBackend.logIn(phone);
        saveCar(user);
        NewMainActivity main = pickStandardWash();
        // Switching to a booking without choosing a time must be refused before anything else is
        // checked.
        main.findViewById(R.id.reservetime).performClick();
        submit(main);
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

        // Two bookings at tomorrow 10:00 fill that slot before it is picked.
        fill(user, tomorrowAt(10));
        pickTomorrow(main, 10);   // shown as booked full, refused
        assertEquals("该时间段预约已满", ShadowToast.getTextOfLatestToast());
        // The picker keeps no time after refusing a full slot, so the field still shows its
        // placeholder.
        assertEquals("请选择时间", text(main, R.id.Time));

        pickTomorrow(main, 11);
        // The field shows the start and end of the chosen one-hour slot, e.g. the formatted 11:00,
        // " - " and the formatted 12:00.
        assertEquals(DateUtils.formatTime(tomorrowAt(11)) + " - " + DateUtils.formatTime(tomorrowAt(12)), text(main, R.id.Time));
        fill(user, tomorrowAt(11));   // others book it meanwhile
        long last = server.getLastTransactionId(phone);
        submit(main);
        // The slot filled after it was picked is refused when the order is submitted, with wording
        // different from the picker's refusal above.
        assertEquals("该时间段已约满", ShadowToast.getTextOfLatestToast());
        assertEquals(last, server.getLastTransactionId(phone));
    }
}
