/*
 * A category record of five string fields, printable through toString.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

public class CategoryItem {
    public String site;
    public String category_id;
    public String name;
    public String parent_id;
    public String short_name;

    @Override
    public String toString() {
        // Prints category_id before site, not in declaration order; null fields appear as the text
        // null.
        return "CategoryItem{" +
                "category_id='" + category_id + '\'' +
                ", site='" + site + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", short_name='" + short_name + '\'' +
                '}';
    }
}
