/*
 * Holds one comment row with server fields, like state, and a viewType that marks which kind of
 * list row the bean stands for. equals and hashCode rest on id alone, while eq also compares id
 * plus name, avatar, like and count fields. copy derives a row for the same book that carries only
 * pagination and position data. isLike merges a locally stored like into the server state.
 */
package com.jaltevan.orangecat.ui.readercore.bean;

import android.text.TextUtils;

import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;

import java.util.Arrays;
import java.util.List;

/**
 * 封装书籍评论数据
 */
public class BookCommentBean implements Cloneable {

    /**
     * Row kinds for viewType, with consecutive distinct values; a bean built without a viewType
     * keeps -1.
     */
    public static final int VIEW_TYPE_COMMENT_HEADER = 123;//标题
    public static final int VIEW_TYPE_COMMENT_EMPTY = 124;//暂无评论
    public static final int VIEW_TYPE_COMMENT_LINE_1 = 125;//分割线
    public static final int VIEW_TYPE_COMMENT_LINE_2 = 126;//分割线
    public static final int VIEW_TYPE_COMMENT_LV1 = 127;//一层
    public static final int VIEW_TYPE_COMMENT_LV2 = 128;//二层
    public static final int VIEW_TYPE_COMMENT_ALL = 129;//全部书评
    public static final int VIEW_TYPE_COMMENT_EXPAND = 130;//展开评论
    public static final int VIEW_TYPE_COMMENT_SAY = 131;//我要书评
    public static final int VIEW_TYPE_COMMENT_PARAGRAPH = 132;//章节评论
    public static final int VIEW_TYPE_COMMENT_NO_MORE = 133;//没有更多

    public String cur_redis_pos;
    public String cur_redis_end;
    public String next_redis_pos;
    public int totalNum;
    public int remaining_num;
    public String id;
    public String paragraph;
    public int paragraphIndex;
    public String headimgurl;
    public String nickname;
    public String app_id;
    public String app_version;
    public String comment_type;
    public String first_parent_id;
    public String parent_id;
    public String book_id;
    public String content_id;
    public String encode_content;
    public String parent_user_id;
    public String parent_nickname;
    public String first_parent_user_id;
    public String user_id;
    public String createtime;
    public String edittime;
    public String state;
    public String channel_id;
    public String user_rank;
    public String is_like;
    public String total_like_num;
    public String total_comment_num;// 总评论数
    public String chapter_comment_num;  // 章评论数
    public String book_comment_num;   // 书评数
    public String comment_vip_type;
    public int is_follow;

    public List<UserMedal> user_medal;
    public String content;
    public int viewType = -1;
    public boolean expanded;


    public BookCommentBean() {
    }

    public BookCommentBean(String bookId) {
        this.book_id = bookId;
    }

    public BookCommentBean(String bookId, int viewType) {
        this.book_id = bookId;
        this.viewType = viewType;
    }

    /**
     * 浅拷贝
     */
    public BookCommentBean copy(int viewType) {
        BookCommentBean bookCommentBean = new BookCommentBean(book_id, viewType);
        bookCommentBean.cur_redis_pos = this.cur_redis_pos;
        bookCommentBean.cur_redis_end = this.cur_redis_end;
        bookCommentBean.next_redis_pos = this.next_redis_pos;
        bookCommentBean.totalNum = this.totalNum;
        bookCommentBean.comment_type = this.comment_type;
        bookCommentBean.remaining_num = this.remaining_num;
        bookCommentBean.content_id = this.content_id;
        bookCommentBean.paragraph = this.paragraph;
        bookCommentBean.paragraphIndex = this.paragraphIndex;
        bookCommentBean.first_parent_id = this.first_parent_id;
        return bookCommentBean;
    }

    /**
     * Compares fields null-safely through TextUtils.equals, which treats two nulls as equal.
     * Unlike equals, it also needs matching like and comment counts, so two beans with the same id
     * but different like counts are not eq.
     */
    public boolean eq(BookCommentBean bookCommentBean) {
        return bookCommentBean != null &&
                TextUtils.equals(this.id, bookCommentBean.id) &&
                TextUtils.equals(this.total_like_num, bookCommentBean.total_like_num) &&
                TextUtils.equals(this.nickname, bookCommentBean.nickname) &&
                TextUtils.equals(this.headimgurl, bookCommentBean.headimgurl) &&
                this.totalNum == bookCommentBean.totalNum &&
                TextUtils.equals(this.book_comment_num, bookCommentBean.book_comment_num) &&
                TextUtils.equals(this.chapter_comment_num, bookCommentBean.chapter_comment_num) &&
                TextUtils.equals(this.is_like, bookCommentBean.is_like) &&
                TextUtils.equals(this.total_comment_num, bookCommentBean.total_comment_num);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a BookCommentBean.
        if (o == null || o.getClass() != BookCommentBean.class) return false;
        BookCommentBean that = (BookCommentBean) o;
        // Two beans with null or empty ids are never equal unless they are the same instance, even
        // if every other field matches.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(that.id) && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: with no id, each bean falls back to its identity hash; otherwise
        // the hash is 31 + id.hashCode().
        return TextUtils.isEmpty(id) ? super.hashCode() : Arrays.hashCode(new Object[]{id});
    }

    /**
     * A server flag of "1" wins. Otherwise a like that SettingManager has recorded locally for
     * this id is applied once: total_like_num is bumped and is_like is set to "1", so later calls
     * take the first branch and never add twice.
     */
    public boolean isLike() {
        if (TextUtils.equals(this.is_like, "1")) {
            return true;
        }
        boolean isLike = SettingManager.getInstance().isCommentLike(id);
        if (isLike) {
            try {
                // A null or non-numeric count such as "abc" throws and is reset to "1"; a count of
                // "7" becomes "8".
                this.total_like_num = String.valueOf(Integer.parseInt(total_like_num) + 1);
            } catch (NumberFormatException e) {
                total_like_num = "1";
            }
            this.is_like = "1";
        }
        return isLike;
    }

    @Override
    public String toString() {
        return "BookCommentBean{" +
                "id='" + id + '\'' +
                ", first_parent_id='" + first_parent_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", paragraph_index='" + paragraphIndex + '\'' +
                ", next_redis_pos='" + next_redis_pos + '\'' +
                ", total_num='" + totalNum + '\'' +
                ", chapter_comment_num='" + chapter_comment_num + '\'' +
                ", book_comment_num='" + book_comment_num + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", viewType='" + viewType + '\'' +
                '}';
    }
}
