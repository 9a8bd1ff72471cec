/*
 * Describes one saved tag: its id, name, use count, delete flag and creation time as public
 * fields.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 用户收藏标签数据
 */
public class UserSaveTagBean implements Serializable {
    public String createTime;
    public int delFlag;
    public int tagId;
    public String tagName;
    public int usenum;

}
