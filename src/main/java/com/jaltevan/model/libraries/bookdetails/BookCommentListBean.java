/*
 * Holds one page of comments as DynamicCommentBean rows, with the current page, page size, total
 * count and a flag for more pages. rows is null until filled.
 */
package com.jaltevan.model.libraries.bookdetails;

import com.jaltevan.model.dynamic.DynamicCommentBean;

import java.io.Serializable;
import java.util.List;

public class BookCommentListBean implements Serializable {

    /**
     * 当前页
     */
    public int current;
    /**
     * 总条数
     */
    public int total;

    /**
     * 每页显示条目数
     */
    public int size;
    /**
     * 是否还有更多
     */
    public boolean is_more;

    public List<DynamicCommentBean> rows;

}
