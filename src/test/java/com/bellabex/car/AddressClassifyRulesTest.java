package com.bellabex.car;

import static org.junit.Assert.assertEquals;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address classify screen: a blank name is not added, a name is trimmed, and a name the user has is not added twice. */
@RunWith(RobolectricTestRunner.class)
public class AddressClassifyRulesTest {

    private static void add(AddressClassifyActivity classify, String name) throws Exception {
        classify.nameEdit.setText(name);
        classify.confirmButton.performClick();
        Screens.run(1000);
    }

    @Test
    public void blankNamesAreNotAddedAndNamesOnlyOnce() throws Exception {
        UserAccount user = TestBackend.logIn("13900000988");
        AddressClassifyActivity classify = Robolectric.buildActivity(AddressClassifyActivity.class).setup().get();
        int before = classify.adapter.getCount(); // the classifies every user starts with
        add(classify, "   ");
        assertEquals(before, classify.adapter.getCount());
        add(classify, " 车库 ");
        assertEquals(before + 1, classify.adapter.getCount());
        assertEquals("车库", classify.adapter.getItem(before));
        add(classify, "车库");

        assertEquals(before + 1, classify.adapter.getCount());
        assertEquals(before + 1, ((UserInfoResult) TestBackend.ask(new GetUserInfoHttpAction(user))).addressClassifies.size());
    }
}
