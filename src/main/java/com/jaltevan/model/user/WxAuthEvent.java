/*
 * Bundles four strings, unionid, openid, nickname and headimgurl, that are set together in the
 * constructor.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

public class WxAuthEvent implements Serializable {
    public String unionid;
    public String openid;
    public String nickname;
    public String headimgurl;

    /**
     * The only constructor, so all four values must be given at creation; it stores them as
     * passed, nulls included.
     */
    public WxAuthEvent(String unionid, String openid, String nickname, String headimgurl) {
        this.unionid = unionid;
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

}
