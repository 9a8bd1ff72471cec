/*
 * Pairs a book's top-level and sub category, each a CategoryItem that may be null.
 */
package com.jaltevan.model.libraries;

public class CategoryInfo {
    /**
     * 书籍分类
     */
    public CategoryItem category_1;
    /**
     * 书籍子分类
     */
    public CategoryItem category_2;
}
