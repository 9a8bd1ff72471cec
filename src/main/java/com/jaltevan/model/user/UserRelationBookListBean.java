/*
 * Carries a content id, content name and search type in public fields with no accessors.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
* 用户相关书单列表
* */
public class UserRelationBookListBean implements Serializable {
    public Integer content_id;
    public String content_name;
    public Integer search_type;
}
