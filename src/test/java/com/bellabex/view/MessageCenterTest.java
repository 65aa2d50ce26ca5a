package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.httpaction.GetNoticeNumHttpAction;
import com.bellabex.car.model.UserAccount;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message center lists the user's notices, and they no longer count as unread. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void theMessageCenterListsTheNoticesAndClearsTheUnreadCount() throws Exception {
        TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000126");
        TestBackend.ask(new GetNoticeNumHttpAction(user, new Date(0)));
        assertTrue(user.getNoticeUnreadNum() > 0);

        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Screens.run(1500);

        String texts = Screens.texts(messages).toString();
        assertTrue(texts, texts.contains("欢迎使用上门洗车"));
        assertEquals(0, user.getNoticeUnreadNum());
        TestBackend.ask(new GetNoticeNumHttpAction(user, new Date(0)));
        assertEquals(0, user.getNoticeUnreadNum());
    }
}
