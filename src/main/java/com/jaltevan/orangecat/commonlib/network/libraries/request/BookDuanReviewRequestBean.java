/*
 * Body for saveParagraph.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class BookDuanReviewRequestBean extends BaseRequestParams {

    /**
     * bookId : 0
     * commentType : 0
     * contentId : 0
     * paragraphIndex : 0
     * isPithy:0,
     * paragraph:"",
     */

    public String bookId;
    public int commentType;
    public String contentId;
    /**
     * paragraphIndex and contentId are Strings here although the sample shows numbers; commentType
     * and isPithy are ints.
     */
    public String paragraphIndex;
    public int isPithy;
    public String paragraph;
    public String content;

}
