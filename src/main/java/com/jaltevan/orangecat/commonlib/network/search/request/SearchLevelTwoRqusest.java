/*
 * Request body for the level-two search, adding the search text, type, paging values and a key
 * field to BaseRequestParams.
 */
package com.jaltevan.orangecat.commonlib.network.search.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class SearchLevelTwoRqusest extends BaseRequestParams {
    /**
     * key 参数用于区别请求类型及回调
     */

    public String content_name;
    public Integer search_type;
    public Integer pageNum;//页码
    public Integer pageSize;//分页大小
    public Integer key;
}
