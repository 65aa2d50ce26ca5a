/*
 * Creates two cars on the server, opens the car chooser and long-presses a row, answering the
 * confirm dialog first with cancel and then with confirm. After each answer it checks the list
 * count and the server's car list. Together these show that only a confirmed press deletes, and
 * that it deletes the pressed car.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.CreateCarHttpAction;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing a car: a long press asks before deleting; cancelling keeps the car, confirming deletes that one on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarDeleteTest {

    /**
     * Calls the list's long-click listener directly with a freshly built row, its position and its
     * adapter id, then presses the given button of the latest alert dialog; it throws if no
     * listener is set or no dialog was shown.
     */
    private static void longPressAndAnswer(ListView list, int position, int button) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void aLongPressDeletesTheCarOnlyWhenConfirmed() throws Exception {
        UserAccount user = TestBackend.logIn("13900000989");
        for (String plate : new String[] {"H11111", "H22222"}) {
            TestBackend.ask(new CreateCarHttpAction(new CarInfoWrapper(user.getDaoSession().getUserCarEntityDao(),
                    new UserCarEntity(null, "黑色", plate, "浙", "丰田 卡罗拉", new Date(), new Date())), user));
        }
        ChooseCarActivity choose = Robolectric.buildActivity(ChooseCarActivity.class).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.carlist);
        assertTrue(Screens.texts(choose).contains("浙H11111 黑色"));

        // Cancelling must leave both cars in the list and on the server.
        longPressAndAnswer(list, 0, DialogInterface.BUTTON_NEGATIVE);
        Screens.run(1000);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).cars.size());

        // The row order is not assumed: H11111's position is 0 if its text comes before H22222's
        // on screen, and 1 otherwise.
        int position = Screens.texts(choose).indexOf("浙H11111 黑色") < Screens.texts(choose).indexOf("浙H22222 黑色") ? 0 : 1;
        longPressAndAnswer(list, position, DialogInterface.BUTTON_POSITIVE);
        // Deletion waits on the server, so the loop polls while two rows remain, at most 50 times.
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 2; i++) {
            Screens.run(100);
        }

        // Deleting keeps the chooser open, and only H22222 is left locally and on the server.
        assertFalse(choose.isFinishing());
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(Screens.texts(choose).contains("浙H11111 黑色"));
        UserInfoResult info = (UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user));
        assertEquals("H22222", ((UserCarEntity) info.cars.get(0)).getPlate_num());
        assertEquals(1, info.cars.size());
    }
}
