/*
 * Wraps a list of recommended illustrations, each a static SourceBean. insetId and commentNum are
 * Integer and read null when absent, while postion and level read 0.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.util.List;

public class InsetRecommendInfoBean {
    public List<SourceBean> source;

    public static class SourceBean {

        public int postion;
        public String roleName;
        public Integer insetId;
        public String insetIntro;
        public String bookTitle;
        public String insetUrl;
        public Integer commentNum;
        public String bookId;
        public int level;
    }
}
