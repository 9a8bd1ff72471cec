/*
 * Maps a chapter reply: result holds a list of entries, and each entry gives one chapter's id,
 * title, order and cache flag, the chapter after it, the book it belongs to, and cp_info with
 * author, company and shelving fields. Every nested class is static, so each can be created
 * without an enclosing instance. Numbers read 0 and objects null when absent, so a reader walks
 * result, data and each nested object with null checks.
 */
package com.jaltevan.model.libraries.bookdetails;

import java.util.List;

public class GetAllChapterResponeBean {

    public ResultBean result;

    public static class ResultBean {
        /**
         * May be null or empty, so check both before indexing; data.get(0) on an empty list throws
         * IndexOutOfBoundsException.
         */
        public List<DataBean> data;

        public static class DataBean {

            public BookInfoBean book_info;

            public CpInfoBean cp_info;

            /**
             * next_chapter repeats the four chapter fields of the entry. A null value here could
             * mean either no next chapter or none sent; nothing in this class tells the two apart.
             */
            public NextChapterBean next_chapter;

            public int contentId;

            /**
             * An int flag, not a boolean, so it is tested as a number.
             */
            public int is_can_cache;
            public String title;
            public int sort;

            public static class NextChapterBean {
                public int contentId;
                public int is_can_cache;
                public int sort;
                public String title;
            }

            public static class CpInfoBean {
                public String author;
                public String book_title;
                public String origin_company;
                public String shelves_time;
                public String target_company;
            }

            /**
             * A flat copy of the book's data in which every number is a primitive int, so absent
             * values read 0 rather than null.
             */
            public static class BookInfoBean {
                public String authorName;
                public int bookId;
                public String bookIntro;
                public String bookTitle;
                public int categoryId1;
                public int categoryId2;
                public CategoryId1InfoBean category_id_1_info;
                public CategoryId2InfoBean category_id_2_info;
                public int channelId;
                public int chapterCount;
                public String coverUrl;
                public String createTime;
                public int easyCommentNum;
                public int isContract;
                public int isOnline;
                public int kWordPrice;
                public int lastChapterId;
                public String lastChapterTime;
                public String lastChapterTitle;
                public int payNChapter;
                public int pithyCommentNum;
                public String plotlabel;
                public int popularValue;
                public int totalCollectNum;
                public int totalLikeNum;
                public int totalRewardNum;
                public int userId;
                public int wordCount;
                public int writingProcess;

                /**
                 * CategoryId2InfoBean and CategoryId1InfoBean have the same fields but are
                 * distinct types, so neither can be assigned to the other or to the same-named
                 * classes in GetBookDetailsBean.
                 */
                public static class CategoryId2InfoBean {
                    public int categoryId;
                    public String name;
                    public int parentId;
                    public int site;
                }

                public static class CategoryId1InfoBean {
                    public int categoryId;
                    public String name;
                    public int parentId;
                    public int site;
                }
            }
        }
    }
}
