/*
 * Exercises the mall's add-address form against the test backend. The region is given by answering
 * the chooser's request directly. Save is then tapped with each field filled in turn, and the
 * toast after each tap is compared. A phone the server refuses must leave the form open with
 * nothing saved. A valid phone with the default switch on must save, close the form and move the
 * default flag to the new address.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddAddressAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.bellabex.car.shopmall.models.MallAddressListModels;
import com.bellabex.car.shopmall.models.MallGetAddressListResult;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The add-address form: name, phone and street are asked for in turn, a phone the server refuses keeps the form open, the default switch makes the new address the default. */
@RunWith(RobolectricTestRunner.class)
public class MallAddressFormTest {

    /**
     * Clears the recorded toasts, taps save and runs 1 s so that any server reply arrives. It then
     * returns the latest toast text, or null when no toast was shown.
     */
    private static String saving(MallAddlocationActivity add) throws InterruptedException {
        ShadowToast.reset();
        add.findViewById(R.id.button_save).performClick();
        Screens.run(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anIncompleteFormIsRefusedAndTheDefaultSwitchMakesTheDefault() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000977";
        UserAccount user = TestBackend.logIn(phone);
        // An earlier address for another consignee, sent with default 1. The switch must later
        // take the default away from it.
        TestBackend.ask(new MallAddAddressAction("王五", "13800000003", "31", "3101", "310115", "世纪大道3号", 1, user));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallAddlocationActivity.class);
        intent.putExtra("intent", "0");
        MallAddlocationActivity add = Robolectric.buildActivity(MallAddlocationActivity.class, intent).setup().get();
        add.findViewById(R.id.layout_region).performClick();
        // Answers the region chooser the tap started with request code 1, giving the region name
        // and its province, city and district ids. The form then has a region while its other
        // fields are empty.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1, new Intent().putExtra("strRegion", "浙江省杭州市西湖区")
                .putExtra("province_id", "33").putExtra("city_id", "3301").putExtra("district_id", "330106"));

        // Missing fields are reported one at a time in order: name, then phone, then street.
        assertEquals("请输入姓名", saving(add));
        ((EditText) add.findViewById(R.id.edit_name)).setText("张三");
        assertEquals("请输入手机号", saving(add));
        ((EditText) add.findViewById(R.id.edit_phone)).setText("1380000");
        assertEquals("请输入详细地址", saving(add));
        ((EditText) add.findViewById(R.id.edit_address)).setText("文三路2号");
        // A seven-digit phone shows no toast and the form stays open. The server's last address is
        // still the earlier one, so nothing was saved.
        assertNull(saving(add));
        assertFalse(add.isFinishing());
        assertEquals("王五 13800000003 上海市上海市浦东新区世纪大道3号", server.getLastMallAddress(phone));

        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000000");
        // Turns the default switch on before the save that succeeds.
        add.findViewById(R.id.switchView).performClick();
        assertEquals("地址保存成功", saving(add));
        // A successful save shows the success toast and finishes the form.
        assertTrue(add.isFinishing());
        List<?> addresses = ((MallGetAddressListResult) TestBackend.ask(new MallGetAddressListAction(user))).getAddressList();
        // Two addresses on the server: the earlier one and the new one.
        assertEquals(2, addresses.size());
        for (Object a : addresses) {
            MallAddressListModels address = (MallAddressListModels) a;
            // Only the new consignee's address has is_default "1"; the other reads "0". The
            // consignee's name serves as the assertion message.
            assertEquals(address.getConsignee(), "张三".equals(address.getConsignee()) ? "1" : "0", address.getIs_default());
        }
    }
}
