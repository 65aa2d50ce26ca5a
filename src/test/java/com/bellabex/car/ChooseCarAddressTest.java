package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;
import com.bellabex.view.CommonAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where the car stands: the located address, with a classify added and chosen on the classify screen, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarAddressTest {

    @Test
    public void theCarsPlaceWithANewClassifyReachesTheServer() throws Exception {
        UserAccount user = TestBackend.logIn("13900000923");
        Robolectric.buildActivity(CommonAddressActivity.class).setup(); // the screen it is opened from (it reads the one below it)
        ChooseCarAddressActivity where = Robolectric.buildActivity(ChooseCarAddressActivity.class,
                new Intent().putExtra("mode", 2)).setup().get();
        View confirm = where.findViewById(R.id.rightButton);
        // The confirm button shows once the place is located. The test waits on it before reading
        // the located address.
        for (int i = 0; i < 50 && confirm.getVisibility() != View.VISIBLE; i++) {
            Screens.run(100);
        }
        String located = ((TextView) where.findViewById(R.id.text_address)).getText().toString();
        assertTrue(located.length() > 0);

        where.findViewById(R.id.container_city).performClick();
        // Peeked, not taken, so the intent stays queued for Screens.next. The same request is kept
        // to hand the classify result back.
        Intent asked = shadowOf(where).peekNextStartedActivity();
        AddressClassifyActivity classify = (AddressClassifyActivity) Screens.next(where);
        classify.nameEdit.setText("车库");
        classify.confirmButton.performClick();
        // The new classify reaches the adapter only after the server answers. Until then its
        // position is -1.
        for (int i = 0; i < 50 && classify.adapter.getPosition("车库") < 0; i++) {
            Screens.run(100);
        }
        int position = classify.adapter.getPosition("车库");
        // Child 3 of the name field's parent must be the classify list. Reordering that layout
        // breaks this lookup.
        ListView list = (ListView) ((ViewGroup) classify.nameEdit.getParent()).getChildAt(3);
        list.performItemClick(null, position, position);
        // Hands back the classify screen's result code and intent as Android would; Robolectric
        // does not route it by itself.
        shadowOf(where).receiveResult(asked, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        assertEquals("车库", ((TextView) where.findViewById(R.id.text_classify)).getText().toString());

        confirm.performClick();
        for (int i = 0; i < 50 && !where.isFinishing(); i++) {
            Screens.run(100);
        }
        UserAddressEntity saved = null;
        // Keeps the last address in the server's list, which must be the one just added. An empty
        // list leaves it null and the asserts throw.
        for (Object address : ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).addresses) {
            saved = (UserAddressEntity) address;
        }
        assertEquals("车库", saved.getClassify());
        assertEquals(located, saved.getAddress());
    }
}
