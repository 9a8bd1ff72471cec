/*
 * Pairs one book id with its type, both kept as strings.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

public class DeleteBookItem {
    public String book_id;
    public String book_type;
}
