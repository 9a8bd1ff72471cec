/*
 * A list of text blocks, each with a type, its text and an untyped style list.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import java.util.List;

public class PhoneReleaseBookBean {

    public List<ListBean> list;

    public class ListBean {

        public String blockType;
        public List<?> inlineStyleEntities;
        public String text;
    }
}
