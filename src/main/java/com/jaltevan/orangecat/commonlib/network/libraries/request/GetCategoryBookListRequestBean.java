/*
 * Filter and paging body for getCategoryBookList.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import androidx.annotation.Nullable;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetCategoryBookListRequestBean extends BaseRequestParams {
    /**
     * categoryId : 1
     * startWordCount : 1
     * endWordCount : 1
     * state : 1
     * updateTime : 1
     * pageNum : 1
     * pageSize : 4
     */

    @Nullable
    public Integer categoryId;
    @Nullable
    public Integer startWordCount;
    @Nullable
    public Integer endWordCount;
    @Nullable
    public Integer state;
    @Nullable
    public Integer updateTime;
    public int pageNum;
    public int pageSize;

}
