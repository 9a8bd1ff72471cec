/*
 * Pairs two CategoryItem levels, each null until assigned.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

/**
 * 分类信息
 */
public class CategoryInfo {
    public CategoryItem category_1;
    public CategoryItem category_2;
}
