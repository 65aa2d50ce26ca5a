// Stand-in for the Umeng push SDK's UTrack (com.umeng.message), which cannot be had here:
// only its nested alias callback is used.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
