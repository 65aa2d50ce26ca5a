/*
 * Request that uploads the user's avatar file to the upload!uploadUserAvatar.do endpoint; prepare
 * fills the form fields and parseResult turns the reply into an UploadPhotoResult.
 */
package com.bellabex.car.userinfo;

import com.bellabex.util.SignUtil;
import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.server.data.ServerReturnData;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPhotoAction extends AccountHttpAction {
    private String username;
    private String timestamp;
    private File photoFile;

    public UploadPhotoAction(String timestamp, File file, UserAccount user) {
        super("upload!uploadUserAvatar.do", user);
        this.photoFile = file;
        this.timestamp = timestamp;
        // The username sent is the account's mobile number, read once here.
        this.username = user.getMobileno();
    }

    @Override
    protected ServerReturnData parseResult(JSONObject response) throws JSONException {
        UploadPhotoResult result = new UploadPhotoResult();

        result.parseResponse(response);

        return result;
    }

    @Override
    protected void prepare() {
        putString("otime", timestamp);
        // The token signs the same timestamp that is sent as otime, so both fields must use the
        // identical string.
        putString("token", SignUtil.sign("YOUR_UPLOAD_SIGN_SALT" + timestamp));
        putFile("file", photoFile);
        putString("username", username);

    }

}
