// Stand-in for the Umeng push SDK's IUmengRegisterCallback (com.umeng.message), which cannot be had here.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
