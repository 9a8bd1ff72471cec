package com.jaltevan.model.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * One page of replies under a comment. total is the reply count the server holds, is_more its own
 * flag for whether more pages remain, and rows is null when the page carries none.
 */
public class DynamicReplyBean implements Serializable {

    /**
     * 总条数
     */
    public int total;
    /**
     * 是否还有更多
     */
    public boolean is_more;

    public List<DynamicCommentBean> rows;

    public int getTotal() {
        return total;
    }

    public boolean isIs_more() {
        return is_more;
    }
}
