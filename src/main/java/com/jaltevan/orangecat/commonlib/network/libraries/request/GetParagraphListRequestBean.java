/*
 * Body for paragraphList, which returns a list of BookCommentBean.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetParagraphListRequestBean extends BaseRequestParams {

    /**
     * bookId : 1
     * childNum : 1
     * commentType : 1
     * content_id : 1
     * pageNum : 1
     * pageSize : 1
     * paragraph_index : 1
     */

    public String bookId;
    public int childNum;
    public int commentType;
    /**
     * content_id and paragraph_index keep snake_case names and are Strings, while bookId is
     * camelCase. The other four fields are ints that default to 0.
     */
    public String content_id;
    public int pageNum;
    public int pageSize;
    public String paragraph_index;

}
