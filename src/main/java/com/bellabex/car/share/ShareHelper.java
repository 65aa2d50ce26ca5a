/*
 * Shares promotional web pages to WeChat chats, WeChat Moments and QQ. Voucher shares point at a
 * URL built from a numeric id, and link shares at one built from an encoded registration id. Each
 * WeChat method fills ShareSDK ShareParams with a title, text, a bundled icon and the URL as a
 * webpage share, attaches the caller's listener and calls share. ShareHandler turns ShareSDK's
 * listener callbacks into main-thread calls that carry one of the three result codes.
 */
package com.bellabex.car.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bellabex.car.R;
import com.bellabex.car.application.CarApplication;
import com.bellabex.util.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class ShareHelper {

    /**
     * This title and text are used by both link methods and the QQ share; the voucher methods use
     * their own literals.
     */
    private static String shareTitle = "DD洗车10元礼包";
    private static String shareText = "立即下载APP，10元红包免费领，快给您的爱车洗洗澡吧！";

    /** 分享结果码：成功、失败、取消 */
    public static final int WECHAT_SUCCESS = 1;
    static final int WECHAT_ERROR = 2;
    static final int WECHAT_CANCEL = 3;

    static {
        // Runs when the class is initialised, which any call to its static methods triggers, so
        // every share method finds ShareSDK set up with the application context.
        ShareSDK.initSDK(CarApplication.getInstance());
    }

    /**
     * Appends the id unchanged, so an id of 42 makes the URL end with "/tid/42".
     */
    public static String buildVoucherUrl(long selectId) {
        return "http://www.carwash.example/wx/wx.php?r=voucher/share_index/tid/" + selectId;
    }

    /**
     * Only the registration id passes through StringUtils.encode before it is appended as the opd
     * query value.
     */
    public static String buildShareUrl(String _regid) {
        return "http://www.carwash.example/share/share.html?opd=" + StringUtils.encode(_regid);
    }

    public static void shareVoucherToWechat(PlatformActionListener listener, long selectId) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        sp.setTitle("DD洗车红包来啦!");
        sp.setText("新用户享10元上门洗车，注册会员可享免费洗车！【DD一下，焕新座驾】");
        // Decodes the icon from resources on every call; the bitmap is sent as image data, not as
        // a URL.
        Bitmap shareIcon = BitmapFactory.decodeResource(CarApplication.getInstance().getResources(), R.drawable.share_icon);
        sp.setImageData(shareIcon);
        sp.setUrl(buildVoucherUrl(selectId));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wx.setPlatformActionListener(listener);
        wx.share(sp);
        // Logs the built voucher URL at error level under a fixed tag.
        Log.e("连接","连接="+buildVoucherUrl(selectId));
    }

    public static void shareLinkToWechat(PlatformActionListener listener, String mRegid) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        sp.setTitle(shareTitle);
        sp.setText(shareText);
        Bitmap shareIcon = BitmapFactory.decodeResource(CarApplication.getInstance().getResources(), R.drawable.share_icon);
        sp.setImageData(shareIcon);
        sp.setUrl(buildShareUrl(mRegid));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wx.setPlatformActionListener(listener);
        wx.share(sp);
    }

    /**
     * Unlike the WeChat methods, this passes its parameters as Bundle keys and gives a remote
     * image URL in place of a bitmap; the call goes to the supplied Tencent instance with the
     * given activity and listener.
     */
    public static void shareToQq(IUiListener listener, String mRegid, Activity act, Tencent mTencent) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareText);
        params.putString("targetUrl", buildShareUrl(mRegid));
        params.putString("imageUrl", "http://www.carwash.example/share/res/share_to_qq.jpg");
        mTencent.a(act, params, listener);
    }

    public static void shareVoucherToMoments(PlatformActionListener listener, long selectId) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
        sp.setTitle("DD洗车红包来啦!");
        sp.setText("新用户享10元上门洗车，注册会员可享免费洗车！【DD一下，焕新座驾】");
        Bitmap shareIcon = BitmapFactory.decodeResource(CarApplication.getInstance().getResources(), R.drawable.share_icon);
        sp.setImageData(shareIcon);
        sp.setUrl(buildVoucherUrl(selectId));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wx.setPlatformActionListener(listener);
        wx.share(sp);
    }

    public static void shareLinkToMoments(PlatformActionListener listener, String mRegid) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
        sp.setTitle(shareTitle);
        sp.setText(shareText);
        // Moments link shares use the share_moments drawable, while the other WeChat shares use
        // share_icon.
        Bitmap shareIcon = BitmapFactory.decodeResource(CarApplication.getInstance().getResources(), R.drawable.share_moments);
        sp.setImageData(shareIcon);
        sp.setUrl(buildShareUrl(mRegid));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wx.setPlatformActionListener(listener);
        wx.share(sp);
    }

    /**
     * 分享回调：ShareSDK 在其线程里回调，这里转到主线程，再以结果码交给 sharectionHandle
     */
    public static abstract class ShareHandler extends Handler implements PlatformActionListener {

        /**
         * Can be constructed on any thread, because the looper is given explicitly rather than
         * taken from the current thread.
         */
        public ShareHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            // Success carries the result map as obj, error carries the Throwable, and cancel sends
            // a null obj.
            sendMessage(obtainMessage(WECHAT_SUCCESS, result));
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            sendMessage(obtainMessage(WECHAT_ERROR, throwable));
        }

        @Override
        public void onCancel(Platform platform, int action) {
            sendMessage(obtainMessage(WECHAT_CANCEL));
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is one of the three result codes, and subclasses cast data according to it.
            sharectionHandle(msg.what, msg.obj);
        }

        public abstract void sharectionHandle(int resultCode, Object data);
    }

}
