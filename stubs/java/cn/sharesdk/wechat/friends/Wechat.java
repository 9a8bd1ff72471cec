// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat): the callers use only its NAME
// to tell which account to bind (WeChat); it shares nothing.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
}
