/*
 * Pairs a search keyword with the entry point it came from.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.io.Serializable;

public class BookSearchEventBean implements Serializable {

    //搜索关键字
    public String searchKey;
    //搜索入口
    public String searchSource;


    /**
     * The only constructor takes both values and stores them as given, without checks.
     */
    public BookSearchEventBean(String searchKey, String searchSource) {
        this.searchKey = searchKey;
        this.searchSource = searchSource;
    }
}
