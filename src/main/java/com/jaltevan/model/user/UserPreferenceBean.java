/*
 * Holds one category preference: a nullable category id, a name, a liked flag and a site number,
 * kept in public fields with accessors for most of them.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
 * 用户偏好设置
 */
public class UserPreferenceBean implements Serializable {
    public Integer categoryId;
    public String name;
    public boolean isLike;
    /**
     * site has no getter or setter, so callers read and write it through the field itself.
     */
    public int site;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
