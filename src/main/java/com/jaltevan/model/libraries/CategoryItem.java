/*
 * Describes one category whose ids and parent id are kept both as strings and as ints; nothing
 * here converts between the two forms.
 */
package com.jaltevan.model.libraries;

public class CategoryItem {
    /**
     * 分类id

     */
    public String category_id;
    /**
     * 来源
     */
    public String site;
    /**
     * 分类名称
     */
    public String name;
    /**
     * 父级id
     */
    public String parent_id;
    /**
     * 简称
     */
    public String short_name;

    /**
     * 分类id
     */
    public int categoryId;

    /**
     * 父级id
     */
    public int parentId;

    /**
     * Prints only the five string fields, leaving out categoryId and parentId, and string
     * concatenation shows a null field as null. For example, with only name set to "Fantasy" the
     * result is CategoryItem{category_id='null', site='null', name='Fantasy', parent_id='null',
     * short_name='null'}.
     */
    @Override
    public String toString() {
        return "CategoryItem{" +
                "category_id='" + category_id + '\'' +
                ", site='" + site + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", short_name='" + short_name + '\'' +
                '}';
    }
}
