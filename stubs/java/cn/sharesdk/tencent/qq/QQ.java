// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ): the callers use only its NAME
// to tell which account to bind (QQ); it shares nothing.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";
}
