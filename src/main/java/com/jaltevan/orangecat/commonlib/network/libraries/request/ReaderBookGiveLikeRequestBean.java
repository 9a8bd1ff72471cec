/*
 * Body for addCommentLike: an int commentId and an int type, both 0 unless set.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class ReaderBookGiveLikeRequestBean extends BaseRequestParams {

    /**
     * commentId : 0
     * type : 0
     */

    public int commentId;
    public int type;

}
