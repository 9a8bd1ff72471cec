/*
 * Body for findReplyComment: the parent comment id as a string, plus the ints childNum, pageNum
 * and pageSize, each 0 unless set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class FindReplyCommentRequestBean extends  BaseRequestParams{

    /**
     * parentId : 0
     * childNum : 0
     * pageNum : 0
     * pageSize : 0
     */

    public String parentId;
    public int childNum;
    public int pageNum;
    public int pageSize;
    
   
}
