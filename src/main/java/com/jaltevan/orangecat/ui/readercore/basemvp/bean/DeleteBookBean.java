/*
 * Holds a list of book id strings, which is null until assigned.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import java.util.List;

public class DeleteBookBean {
    public List<String> book_ids;
}
