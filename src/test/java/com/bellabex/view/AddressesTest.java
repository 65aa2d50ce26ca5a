/*
 * Checks the two ways the user's saved addresses change, each one seen both on the server and on
 * screen. The first test goes from the main screen's address row to the chooser and saves a nearby
 * place through its collect button and dialog. It then polls the local address store until it
 * fills. The second test posts an address straight through the HTTP requester, opens the
 * common-address list and taps the delete item in the first row's swipe menu. It then polls until
 * the store is empty. A helper reads the address titles from a fresh user-info request.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.server.data.UserInfoResult;
import com.bellabex.http.HttpRequester;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's addresses: saving a nearby place from the address chooser, and deleting a saved one. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * Returns the titles in the order the server's user-info result lists them, casting each entry
     * to the address entity.
     */
    private static List<String> titlesOnServer(UserAccount user) throws Exception {
        List<String> titles = new ArrayList<String>();
        for (Object address : ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).addresses) {
            titles.add(((UserAddressEntity) address).getAddress_title());
        }
        return titles;
    }

    @Test
    public void addANearbyPlaceAsAnAddressReachesTheServer() throws Exception {
        UserAccount user = TestBackend.logIn("13900000040");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.addressRow).performClick();
        Screens.run(500);
        ChooseAddressActivity choose = (ChooseAddressActivity) Screens.next(main);
        Screens.run(500);

        ListView nearby = (ListView) choose.findViewById(R.id.poilist);
        // Builds the row straight from the adapter, so the row and its button exist whether or not
        // the list has laid it out.
        View first = nearby.getAdapter().getView(1, null, nearby);
        String title = ((TextView) first.findViewById(R.id.item_choose_nearby_address)).getText().toString();
        first.findViewById(R.id.item_choose_nearby_collection_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Polls in 100 ms steps, up to 50 times, until the local store holds an address, so the
        // server and list checks run only after the save has landed.
        for (int i = 0; i < 50 && new UserAddressManager(user).loadAllAddresses().isEmpty(); i++) {
            Screens.run(100);
        }

        assertTrue(titlesOnServer(user).contains(title));
        ListView saved = (ListView) choose.findViewById(R.id.keywordlist);
        // The saved list shows the new address at position 1, with the same title the nearby row
        // had.
        View row = saved.getAdapter().getView(1, null, saved);
        assertEquals(title, ((TextView) row.findViewById(R.id.txt_top_address_item)).getText().toString());
    }

    @Test
    public void deleteASavedAddressWithTheSwipeMenu() throws Exception {
        UserAccount user = TestBackend.logIn("13900000041");
        UserAddressEntity home = new UserAddressEntity();
        home.setCoordinate(30.2743, 120.1553);
        home.setAddress("浙江省杭州市西湖区环城西路28号");
        home.setAddress_title("家");
        home.setClassify("");
        home.setCity_code("0571");
        // Sends the address outside the UI, with the holder wrapping the entity and the user's
        // address DAO; the poll below waits for the local store to show it before the screen is
        // built.
        HttpRequester.getInstance().send(new AddAddressHttpAction(user,
                new UserAddressHolder(user.getDaoSession().getUserAddressEntityDao(), home)));
        for (int i = 0; i < 50 && new UserAddressManager(user).loadAllAddresses().isEmpty(); i++) {
            Screens.run(100);
        }

        CommonAddressActivity common = Robolectric.buildActivity(CommonAddressActivity.class).setup().get();
        assertTrue(Screens.texts(common).contains("家"));
        ListView list = (ListView) common.findViewById(R.id.common_address_list);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        for (int i = 0; i < 50 && !new UserAddressManager(user).loadAllAddresses().isEmpty(); i++) {
            Screens.run(100);
        }

        assertEquals(0, new UserAddressManager(user).loadAllAddresses().size());
        assertFalse(Screens.texts(common).contains("家"));
        // The address is gone from the local store, from the screen's texts and from the server.
        assertFalse(titlesOnServer(user).contains("家"));
    }
}
