/*
 * Describes one work in a list: id, title, cover, author, state, a popularity value and a category
 * id with a nested category record.
 */
package com.jaltevan.model.user;

import java.io.Serializable;

/*
* 用户工作列表
* */
public class UserWorkListBean implements Serializable {
    public int bookId;
    public String bookTitle;
    public String coverUrl;
    public CategoryId2InfoBean category_id_2_info;
    public int categoryId2;
    public String authorName;
    public int state;
    public int  popularValue;
    /**
     * A non-static inner class, so instances need an enclosing UserWorkListBean.
     */
    public class CategoryId2InfoBean {
        public int categoryId;
        public String name;
        public int site;
        public int parentId;
    }
}
