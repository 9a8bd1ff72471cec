// Stand-in for ShareSDK's Alipay platform (cn.sharesdk.alipay.friends.Alipay): the callers use only its NAME
// to tell which account to bind (Alipay); it shares nothing.
package cn.sharesdk.alipay.friends;

import cn.sharesdk.framework.Platform;

public class Alipay extends Platform {
    public static final String NAME = "Alipay";
}
