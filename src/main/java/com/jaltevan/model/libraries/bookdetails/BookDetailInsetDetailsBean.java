/*
 * Holds one book illustration: its Integer id, which is null when absent, and its image address.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.io.Serializable;

public class BookDetailInsetDetailsBean implements Serializable {
    /**
     * 插图id
     */
    public Integer insetId;

    /**
     * 插图地址
     */
    public String insetUrl;
}
