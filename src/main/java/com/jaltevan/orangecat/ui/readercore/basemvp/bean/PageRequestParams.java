/*
 * Paging request fields that default to page 1 and num 20.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

public class PageRequestParams {
    public int page = 1;
    public int num = 20;
}
