/*
 * Reads the avatar URL from the reply's data and copies it onto the session's current user, where
 * screens that read that user can pick it up.
 */
package com.bellabex.car.userinfo;

import com.bellabex.car.session.SessionManager;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPhotoResult extends ServerReturnData {

    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when the key is absent.
        avatarUrl = jsonObject.getString("avatar");
        if (avatarUrl!=null) {
            SessionManager.getInstance().getUser().setAvatar(avatarUrl);
        }
    }
}
