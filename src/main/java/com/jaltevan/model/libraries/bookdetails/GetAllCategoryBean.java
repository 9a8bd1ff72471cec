/*
 * Describes one category in a level tree. parentId and categoryId are Integer and so null when
 * absent, while level and parentLevel read 0.
 */
package com.jaltevan.model.libraries.bookdetails;

public class GetAllCategoryBean {
    public Integer parentId;
    public Integer categoryId;
    public int level;
    public String name;
    public int parentLevel;
}
