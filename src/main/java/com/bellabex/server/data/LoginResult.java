/*
 * Reads the open key and the new-user flag from a login response's data.
 */
package com.bellabex.server.data;

import org.json.JSONObject;

public class LoginResult extends ServerReturnData {

  public String openKey;

  public boolean isNew;

  @Override protected void parseData(final JSONObject data) {
    openKey = data.optString("openkey");
    // Only a value of exactly 1 marks a new user, and a missing field defaults to 0, which gives
    // false.
    isNew = data.optInt("is_new", 0) == 1;
  }

  @Override public String toString() {
    return "LoginResult{" +
        "openkey='" + openKey + '\'' +
        ", isNew=" + isNew +
        '}';
  }
}
