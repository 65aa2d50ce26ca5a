/*
 * Edits the nickname and sex on the profile screen and checks the result by reading the server
 * directly over HTTP. The sex picker is a dialog; find walks its decor view for the TextViews
 * labelled 女 and 确定 and clicks them. After done is tapped, serverUserInfo is called in a loop
 * until the name changes, so the check does not go through the app's own request classes.
 */
package com.bellabex.car.userinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile: the nickname typed and the sex picked on the edit screen become the server's user info. */
@RunWith(RobolectricTestRunner.class)
public class UserEditInfoTest {

    /**
     * Depth-first search for the first TextView whose text equals text exactly, testing a parent
     * before its children; returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JSONObject serverUserInfo(BackendServer server, UserAccount user) throws Exception {
        // URL-encodes the openkey as UTF-8 so that any reserved characters in it stay one query
        // value.
        URL url = new URL(server.getBaseUrl() + "user!getUserInfo.do?username=" + user.getMobileno()
                + "&openkey=" + URLEncoder.encode(user.getOpenKey(), "UTF-8"));
        InputStream in = url.openStream();
        // With the \A delimiter, next() returns the whole stream as one string; an empty body
        // makes it throw NoSuchElementException.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The user fields sit under the response's data object.
        return new JSONObject(body).getJSONObject("data");
    }

    @Test
    public void profileEditingSavesNicknameAndSexOnTheServer() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000060");
        UserEditInfoActivity edit = Robolectric.buildActivity(UserEditInfoActivity.class).setup().get();

        ((EditText) edit.findViewById(R.id.et_nickname)).setText("小洗");
        edit.findViewById(R.id.sex).performClick();
        // The picker is the latest dialog shown, and its decor view holds the labelled choices.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, "女").performClick();
        find(picker, "确定").performClick();
        edit.findViewById(R.id.tv_done).performClick();
        // Each poll is a real HTTP request to the server, up to 50 of them.
        for (int i = 0; i < 50 && !"小洗".equals(serverUserInfo(server, user).getString("name")); i++) {
            Screens.run(100);
        }

        JSONObject info = serverUserInfo(server, user);
        assertEquals("小洗", info.getString("name"));
        // The server must store sex 2 for the 女 choice.
        assertEquals(2, info.getInt("sex"));
    }
}
