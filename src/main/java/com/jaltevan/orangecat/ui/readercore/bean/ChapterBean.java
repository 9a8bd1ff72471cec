/*
 * Plain data holder for one chapter: ids, title, text, links to the adjacent chapters and a
 * summary of the book it belongs to. The nested beans hold only the fields for each part, and
 * toString prints a subset of the top-level fields.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

public class ChapterBean {

    public String book_id;
    public String content_id;
    public String title;
    public String content;
    public CpEntity cp_info;
    /**
     * sort and the other numeric-looking fields are kept as strings, so a numeric comparison has
     * to parse them first.
     */
    public String sort;
    public String book_title;
    public NextChapterBean next_chapter;
    public LastChapterBean last_chapter;

    public int is_can_cache;
    public BookInfoBean book_info;

    public int price;

    public String local_chapter_index;

    /**
     * The links to the adjacent chapters carry only id, title and sort, not content.
     */
    public static class NextChapterBean {

        public String content_id;
        public String title;
        public String sort;

        @Override
        public String toString() {
            return "NextChapterBean{" +
                    "content_id='" + content_id + '\'' +
                    ", title='" + title + '\'' +
                    ", sort='" + sort + '\'' +
                    '}';
        }
    }

    public static class LastChapterBean {

        public String content_id;
        public String title;
        public String sort;

        @Override
        public String toString() {
            return "LastChapterBean{" +
                    "content_id='" + content_id + '\'' +
                    ", title='" + title + '\'' +
                    ", sort='" + sort + '\'' +
                    '}';
        }
    }

    public static class BookInfoBean {

        public String chapter_count;
        public String writing_process;
        public String join_bookcase;
        public String author_name;
        public String book_id;
        public String book_title;
        public String category_id_1;
        public String category_name_1;


    }

    @Override
    public String toString() {
        return "ChapterBean{" +
                "book_id='" + book_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", title='" + title + '\'' +
                ", sort='" + sort + '\'' +
                ", book_title='" + book_title + '\'' +
                '}';
    }
}
