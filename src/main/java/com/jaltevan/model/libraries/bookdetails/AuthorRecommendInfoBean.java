/*
 * Wraps a list of recommended authors, each a SourceBean with avatar, name, a book title, fan and
 * coin counts and postion.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.util.List;

public class AuthorRecommendInfoBean {
    public List<SourceBean> source;

    /**
     * A static nested class, so it can be created without an enclosing bean. Its userId is an
     * Integer and reads null rather than 0 when absent.
     */
    public static class SourceBean {
        public String headimgurl;
        public int fansNum;
        public String userName;
        public String bookTitle;
        public int totalCoinReward;
        public int realFansNum;
        public Integer userId;
        public int isApprove;
        public int identity;
        public int postion;
    }
}
