// Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends), which cannot be had here: only its name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
