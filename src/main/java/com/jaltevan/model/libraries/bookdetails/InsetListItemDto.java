/*
 * Describes one illustration in a list: its role, title, text and image, its like, comment and
 * reward counts, the viewer's like flag, and nested summaries of the uploading user and the book.
 */
package com.jaltevan.model.libraries.bookdetails;

public class InsetListItemDto {
    public int insetId;
    public String roleName;
    public String insetTitle;
    public String insetIntro;
    public String insetUrl;
    public int userId;
    public int bookId;
    public int likeNum;
    public int commentNum;
    public int rewardNum;
    /**
     * Starts false; nothing here adjusts likeNum when the flag changes.
     */
    public boolean isLike;
    public String authorName;
    public String roleLabel;

    /**
     * Either object may be null. bookId appears both flat and inside bookInfo, and the two are not
     * kept in step.
     */
    public UserInfoEntity userInfo;
    public BookInfoEntity bookInfo;

    /**
     * An inner (non-static) class, made as item.new UserInfoEntity(); BookInfoEntity below follows
     * the same rule.
     */
    public class UserInfoEntity {
        public int userId;
        public String userName;
        public String headimgurl;
    }

    public class BookInfoEntity {
        public int bookId;
        public String bookTitle;
        public String coverUrl;
        public int categoryId2;
        public int popularValue;
        public String authorName;
        public String category_name_2;
    }
}
