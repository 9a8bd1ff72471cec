/*
 * Holds a prepage_num value and a list of Word entries, each a content string with a url; both
 * toString methods print every field, and the outer one prints the list through each Word's
 * toString.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

import java.util.List;

public class KeyWord {
    public int prepage_num;
    public List<Word> keywords;

    public static class Word {
        public String content;
        public String url;

        @Override
        public String toString() {
            return "Word{" +
                    "content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "KeyWord{" +
                "prepage_num=" + prepage_num +
                ", keywords=" + keywords +
                '}';
    }
}
