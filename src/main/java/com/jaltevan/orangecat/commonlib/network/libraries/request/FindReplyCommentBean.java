/*
 * Reply page from findReplyComment. In the sample, total 4 and size 3 on page 1 leave one reply
 * unshown, matching is_more true.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import java.util.List;

public class FindReplyCommentBean {

    /**
     * total : 4
     * size : 3
     * current : 1
     * is_more : true
     */

    public int total;
    public int size;
    public int current;
    public boolean is_more;
    public List<BookCommentBean.ChildrenBean> rows;

}
