/*
 * Drives the mall address chooser against the test backend. Two addresses are added for one user,
 * the first marked default, and then the chooser activity is started and polled until the second
 * consignee appears. The test clicks that row's choose icon. It then polls the server's address
 * list through defaultConsignee until the default moves, so the default flag is checked where the
 * server stores it, not on screen.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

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

/** Choosing a mall delivery address: the user's addresses are listed, and one set as default becomes the server's default. */
@RunWith(RobolectricTestRunner.class)
public class MallChooseAddressTest {

    /**
     * Asks the backend for the user's address list and returns the consignee of the first entry
     * whose is_default is the string "1", or null when no entry is. It is called on each poll, so
     * it reflects the server and not the screen.
     */
    private static String defaultConsignee(UserAccount user) throws Exception {
        List<?> addresses = ((MallGetAddressListResult) TestBackend.ask(new MallGetAddressListAction(user))).getAddressList();
        for (Object a : addresses) {
            if ("1".equals(((MallAddressListModels) a).getIs_default())) {
                return ((MallAddressListModels) a).getConsignee();
            }
        }
        return null;
    }

    @Test
    public void chooseAddressListsThemAndSetsTheDefaultOnTheServer() throws Exception {
        UserAccount user = TestBackend.logIn("13900000074");
        // Passing 1 here and 0 for the next address means 王五 starts as not default, so a default
        // of 王五 can only come from the click below.
        TestBackend.ask(new MallAddAddressAction("张三", "13800000002", "33", "3301", "330106", "文三路2号", 1, user));
        TestBackend.ask(new MallAddAddressAction("王五", "13800000003", "31", "3101", "310115", "世纪大道3号", 0, user));
        MallChooseAddressActivity choose = Robolectric.buildActivity(MallChooseAddressActivity.class).setup().get();
        // Polls up to 50 times, each after Screens.run(100), until the second consignee is among
        // the screen's texts.
        for (int i = 0; i < 50 && !Screens.texts(choose).contains("王五"); i++) {
            Screens.run(100);
        }

        assertTrue(Screens.texts(choose).contains("张三"));
        // Asserts the full address text shown for 王五, which is longer than the street passed when
        // adding it.
        assertTrue(Screens.texts(choose).contains("上海市上海市浦东新区世纪大道3号"));
        ListView list = (ListView) choose.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MallAddressListModels && "王五".equals(((MallAddressListModels) item).getConsignee())) {
                // Each row is built fresh with getView(i, null, list), so the click goes to a new
                // view bound to that item.
                list.getAdapter().getView(i, null, list).findViewById(R.id.iv_mall_adapter_address_choose).performClick();
            }
        }
        for (int i = 0; i < 50 && !"王五".equals(defaultConsignee(user)); i++) {
            Screens.run(100);
        }

        // Checked again after the loop, so a timeout fails here with the actual default consignee
        // in the message.
        assertEquals("王五", defaultConsignee(user));
    }
}
