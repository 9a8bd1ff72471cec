/*
 * Body for addComments. It mixes snake_case names (parent_id, content_id, paragraph_index) with
 * camelCase ones, and renaming a field may change the key the server receives.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class AddCommentsRequestBean extends BaseRequestParams {

    /**
     * isPithy : 1
     * paragraph :
     * parent_id : 0
     * commentType : 2
     * content_id :
     * content :
     */

    public String isPithy;
    public String paragraph;
    public String parent_id;
    /**
     * commentType is the only int; every other field is a String and stays null if unset.
     */
    public int commentType;
    public String content_id;
    public String bookId;
    public String dynamicId;
    public String paragraph_index;
    public String content;

}
