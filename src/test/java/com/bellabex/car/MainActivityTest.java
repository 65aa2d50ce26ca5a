/*
 * Logs in two users so the second, a new user, can give the first one's phone number as an invite
 * code. The main screen's banner count, menu texts and message entry are then checked. The dialog
 * left showing is filled in and confirmed, and the voucher list is read straight from the backend
 * to prove the invite reached the server.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.Advertisement;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.view.MessageCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older main screen: its reside menu shows the user and the recharge offer, its home page the banners, and a new user's invite code reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMainScreenShowsTheMenuBannersAndTakesTheInviteCode() throws Exception {
        // This login only registers the account whose phone number is later typed in as the invite
        // code.
        TestBackend.logIn("13900000930");
        UserAccount user = TestBackend.logIn("13900000931");
        assertTrue(user.isNewUser());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(2000);
        // The banner pager must hold exactly six pages after two seconds of loading.
        assertEquals(6, ((ViewPager) main.findViewById(R.id.advertise_viewpager)).getAdapter().getCount());

        main.openMenu();
        Screens.run(500);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains(user.getShowUsername()));
        assertTrue(texts.toString(), texts.contains("充100元送10元"));
        // The message item must start the message center; getNextStartedActivity removes that
        // intent from the queue.
        main.messageItem.performClick();
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The latest dialog is taken to be the invite prompt, so no other dialog may be shown
        // between setup and this line.
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.edit_invite)).setText("13900000930");
        invite.findViewById(R.id.btn_confirm).performClick();
        // Polls for up to 5 s until the dialog closes after confirming, which means the server
        // call has answered.
        for (int i = 0; i < 50 && invite.isShowing(); i++) {
            Screens.run(100);
        }
        assertFalse(invite.isShowing());
        List<String> names = new ArrayList<String>();
        // Asks for the new user's vouchers starting at index 0, casts each element to
        // Advertisement and matches it by its description text.
        for (Object voucher : ((GetVoucherListResult) TestBackend.ask(new GetVoucherListAction(user, 0))).getVouchers()) {
            names.add(((Advertisement) voucher).getDescription());
        }
        assertTrue(names.toString(), names.contains("受邀注册赠送10元洗车优惠券"));
    }
}
