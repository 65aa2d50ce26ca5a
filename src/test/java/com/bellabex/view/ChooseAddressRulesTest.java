/*
 * Exercises the address chooser through its search box and its saved-address list. The first test
 * reaches the chooser from the main screen, types keywords, checks which list is visible and which
 * tips appear, and clears the box. It then picks a tip and hands the chooser's result back to the
 * main screen by hand, to check the place shown for the order and the app-wide current address.
 * The second test adds three addresses on the server, checks the folded list, unfolds it, deletes
 * one through a confirm dialog, and checks both the list and the server.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.server.data.UserInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The address chooser: input tips for what is typed, and the saved addresses folded to two, unfolded, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressRulesTest {

    /**
     * Reads one text view from every adapter row, building each row fresh with getView. Rows
     * without that id, such as the header and footer, become "-", so the result shows both the row
     * kinds and their order.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
            texts.add(text == null ? "-" : text.getText().toString());
        }
        return texts;
    }

    @Test
    public void aTypedNameShowsItsTipsAndTheChosenTipBecomesTheOrdersPlace() throws Exception {
        TestBackend.start();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.addressRow).performClick();
        Screens.run(500);
        // The started intent is peeked, not removed, so Screens.next can still use it to build the
        // chooser; the kept copy is used later to return the chooser's result to the main screen.
        Intent asked = shadowOf(main).peekNextStartedActivity();
        ChooseAddressActivity choose = (ChooseAddressActivity) Screens.next(main);
        Screens.run(500);

        ((EditText) choose.findViewById(R.id.searchkey)).setText("广场");
        // Tips appear only after a pause, and while they show, the saved-address area is gone; for
        // 广场 the server gives exactly two tips, in this order.
        Screens.run(200);
        ListView tips = (ListView) choose.findViewById(R.id.ll_auto_comp);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.ll_result).getVisibility());
        assertEquals("[武林广场, 西湖文化广场]", texts(tips, R.id.textView_address).toString());
        // Clearing the key hides the tips, shows the saved area again and empties the tip adapter,
        // so no stale tips remain for the next search.
        choose.findViewById(R.id.clearkey).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_result).getVisibility());
        assertEquals(0, tips.getAdapter().getCount());

        ((EditText) choose.findViewById(R.id.searchkey)).setText("文化");
        Screens.run(200);
        // The first tip for 文化 is tapped; the checks below expect it to be 西湖文化广场.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        assertTrue(choose.isFinishing());
        // Robolectric does not pass a finishing activity's result back on its own, so the
        // chooser's code and intent are delivered to the main screen together with the intent it
        // started.
        shadowOf(main).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Screens.run(500);

        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("西湖文化广场"));
        // The chosen tip's street address becomes the current address held by the AppHolder
        // singleton.
        assertEquals("浙江省杭州市拱墅区中山北路", AppHolder.getInstance().getCurrentAddress().getAddress());
    }

    @Test
    public void savedAddressesFoldToTwoAndOneIsDeletedAfterConfirming() throws Exception {
        UserAccount user = TestBackend.logIn("13900000987");
        // The second address has an empty title, and the list shows its street address in its
        // place.
        String[][] places = {{"家", "浙江省杭州市西湖区环城西路28号"}, {"", "浙江省杭州市西湖区省府路8号"}, {"公司", "浙江省杭州市拱墅区武林广场1号"}};
        for (String[] place : places) {
            UserAddressEntity address = new UserAddressEntity();
            address.setCoordinate(30.27, 120.15);
            address.setAddress_title(place[0]);
            address.setAddress(place[1]);
            address.setClassify("");
            address.setCity_code("0571");
            // Each address goes to the server through AddAddressHttpAction, wrapped with the
            // user's address DAO; the chooser is built only after all three are added.
            TestBackend.ask(new AddAddressHttpAction(user, new UserAddressHolder(user.getDaoSession().getUserAddressEntityDao(), address)));
        }
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        ListView saved = (ListView) choose.findViewById(R.id.keywordlist);
        // Folded, the list holds a header, the first two addresses and a footer, so the third
        // address, 公司, is hidden.
        assertEquals("[-, 家, 浙江省杭州市西湖区省府路8号, -]", texts(saved, R.id.txt_top_address_item).toString());
        // The footer reads the more string while folded, at position 3, and the fold string once
        // unfolded, at position 4.
        assertEquals(choose.getString(R.string.more), texts(saved, R.id.txt_address_footer).get(3));

        // Clicking the footer unfolds the list to five rows.
        saved.getAdapter().getView(3, null, saved).performClick();
        assertEquals("[-, 家, 浙江省杭州市西湖区省府路8号, 公司, -]", texts(saved, R.id.txt_top_address_item).toString());
        assertEquals(choose.getString(R.string.fold), texts(saved, R.id.txt_address_footer).get(4));

        // Position 1 is the first address, 家. Its delete button opens a confirm dialog, whose
        // confirm action is reached by clicking the parent of the dialog's tip text.
        saved.getAdapter().getView(1, null, saved).findViewById(R.id.imgbtn_delete_address).performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete_address_tip_dialog).getParent()).performClick();
        // Deletion waits on the server, so the loop polls until the row count leaves five, at most
        // 50 times.
        for (int i = 0; i < 50 && saved.getAdapter().getCount() == 5; i++) {
            Screens.run(100);
        }

        // After the delete, the footer is gone and the header is followed by the two remaining
        // addresses.
        assertEquals("[-, 浙江省杭州市西湖区省府路8号, 公司]", texts(saved, R.id.txt_top_address_item).toString());
        List<String> onServer = new ArrayList<String>();
        for (Object address : ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).addresses) {
            onServer.add(((UserAddressEntity) address).getAddress());
        }
        assertFalse(onServer.contains("浙江省杭州市西湖区环城西路28号"));
        // The server keeps exactly the other two addresses.
        assertEquals(2, onServer.size());
    }
}
