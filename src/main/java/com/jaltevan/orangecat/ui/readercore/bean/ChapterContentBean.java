/*
 * Holds one reader chapter as a plain data object: its text and titles, price and purchase flags,
 * the reader's two balances, links to the previous and next chapters, and book details. Every
 * field is public and most also have a trivial getter and setter, so direct field access and the
 * accessors read and write the same value. Three static nested classes shape last_chapter,
 * next_chapter and book_info, and a fourth repeats CpEntity's fields. No method validates or
 * derives anything, so unset ints and longs stay 0, booleans false and references null.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

public class ChapterContentBean {

    public String title;
    public String content;
    /**
     * Two independent balances; nothing in this class compares them with price or bookPrice.
     */
    public int coinBalance;
    public int archBalance;
    public int bookId;
    /**
     * Typed as the top-level CpEntity rather than the nested CpInfoBean, although both carry the
     * same five string fields; the two types are unrelated, so one cannot be assigned to the
     * other.
     */
    public CpEntity cp_info;

    /**
     * Stays null when not set, so reading last_chapter.contentId or next_chapter.contentId needs a
     * null check first.
     */
    public LastChapterBean last_chapter;

    public NextChapterBean next_chapter;

    /**
     * Price of this chapter; bookPrice below is a separate field, and no method here derives one
     * from the other.
     */
    public int price;
    /**
     * Kept as an int, not a boolean, so its getter isIs_buy returns int; this class attaches no
     * meaning to particular values.
     */
    public int is_buy;
    /**
     * Held as a String, unlike the int sort and volumeOrder; compared as text, "10" would come
     * before "9".
     */
    public String local_chapter_index;
    /**
     * Has its own bookId, channelId and createTime, separate from the same-named fields of this
     * object; no setter copies values between them, so the two can differ.
     */
    public BookInfoBean book_info;
    public String volumeTitle;
    public int contentType;
    /**
     * isFree and bookPrice, like is_buy, are plain ints that default to 0 when not set.
     */
    public int isFree;
    public int bookPrice;

    public int getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(int bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    public void setBook_info(BookInfoBean book_info) {
        this.book_info = book_info;
    }

    /**
     * editor, creator and createTime are declared further down; Java lets members appear in any
     * order, so these accessors work like the others.
     */
    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String editor;
    public String creator;
    public long createTime;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int sort;

    /**
     * Named in the boolean is-style but returns the raw int is_buy.
     */
    public int isIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getLocal_chapter_index() {
        return local_chapter_index;
    }

    public void setLocal_chapter_index(String local_chapter_index) {
        this.local_chapter_index = local_chapter_index;
    }

    /**
     * Same name as the field in LastChapterBean and NextChapterBean, but each object keeps its own
     * value.
     */
    public int is_can_cache;

    public int getIs_can_cache() {
        return is_can_cache;
    }

    public void setIs_can_cache(int is_can_cache) {
        this.is_can_cache = is_can_cache;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }

    public int getArchBalance() {
        return archBalance;
    }

    public void setArchBalance(int archBalance) {
        this.archBalance = archBalance;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public CpEntity getCp_info() {
        return cp_info;
    }

    public void setCp_info(CpEntity cp_info) {
        this.cp_info = cp_info;
    }


    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public LastChapterBean getLast_chapter() {
        return last_chapter;
    }

    public void setLast_chapter(LastChapterBean last_chapter) {
        this.last_chapter = last_chapter;
    }

    public NextChapterBean getNext_chapter() {
        return next_chapter;
    }

    public void setNext_chapter(NextChapterBean next_chapter) {
        this.next_chapter = next_chapter;
    }

    /**
     * Returns the boxed Integer, which is null when contentId was never set; unboxing that into an
     * int throws NullPointerException.
     */
    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    /**
     * Integer rather than int, so an absent value stays null instead of 0; LastChapterBean and
     * NextChapterBean keep contentId as int, where absent means 0.
     */
    public Integer contentId;
    public Integer wordsCount;
    public int volumeOrder;
    /**
     * Separate from contentId; no method here links the two ids.
     */
    public int cpContentId;
    public int channelId;
    /**
     * A boolean whose getter is isIsDelete, defaulting to false.
     */
    public boolean isDelete;

    public int getCpContentId() {
        return cpContentId;
    }

    public void setCpContentId(int cpContentId) {
        this.cpContentId = cpContentId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getVolumeOrder() {
        return volumeOrder;
    }

    public void setVolumeOrder(int volumeOrder) {
        this.volumeOrder = volumeOrder;
    }

    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Static, so it can be created without an enclosing ChapterContentBean; it has exactly the
     * fields of NextChapterBean yet is a distinct type.
     */
    public static class LastChapterBean {
        public String title;
        public int contentId;
        public int is_can_cache;
        public int sort;
        /**
         * Price of the neighbouring chapter, independent of the outer price field.
         */
        public int price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getIs_can_cache() {
            return is_can_cache;
        }

        public void setIs_can_cache(int is_can_cache) {
            this.is_can_cache = is_can_cache;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * Mirrors LastChapterBean field for field; a value of one type cannot be stored in a field of
     * the other.
     */
    public static class NextChapterBean {
        public String title;
        public int contentId;
        public int is_can_cache;
        public int sort;
        public int price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getIs_can_cache() {
            return is_can_cache;
        }

        public void setIs_can_cache(int is_can_cache) {
            this.is_can_cache = is_can_cache;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * Same five string fields as CpEntity, with accessors; being unrelated types, neither converts
     * to the other.
     */
    public static class CpInfoBean {

        public String author;
        public String book_title;
        public String origin_company;
        public String shelves_time;
        public String target_company;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getBook_title() {
            return book_title;
        }

        public void setBook_title(String book_title) {
            this.book_title = book_title;
        }

        public String getOrigin_company() {
            return origin_company;
        }

        public void setOrigin_company(String origin_company) {
            this.origin_company = origin_company;
        }

        public String getShelves_time() {
            return shelves_time;
        }

        public void setShelves_time(String shelves_time) {
            this.shelves_time = shelves_time;
        }

        public String getTarget_company() {
            return target_company;
        }

        public void setTarget_company(String target_company) {
            this.target_company = target_company;
        }
    }

    /**
     * Static nested holder for book-level data; its bookId and channelId are separate copies from
     * the outer object's fields.
     */
    public static class BookInfoBean {

        public String authorName;
        public int bookId;
        public String bookTitle;
        public int userId;
        public long createTime;
        public int chapterCount;
        /**
         * A boolean read through isJoin_bookcase, false until set.
         */
        public boolean join_bookcase;
        public int writingProcess;

        public int getWritingProcess() {
            return writingProcess;
        }

        public void setWritingProcess(int writingProcess) {
            this.writingProcess = writingProcess;
        }

        public boolean isJoin_bookcase() {
            return join_bookcase;
        }

        public void setJoin_bookcase(boolean join_bookcase) {
            this.join_bookcase = join_bookcase;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        /**
         * Declared after its accessors, which Java permits; defaults to 0 like the other int
         * fields.
         */
        public int channelId;

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }
    }
}
