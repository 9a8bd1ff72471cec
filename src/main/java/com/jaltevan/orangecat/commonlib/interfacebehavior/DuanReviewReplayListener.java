/*
 * Callbacks a comment-reply view uses to report delete, see-more, like and reply actions on a
 * child comment, passing its type and list position.
 */
package com.jaltevan.orangecat.commonlib.interfacebehavior;

import android.view.View;

import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean;

/**
 * desc   : 外部接口
 */

public interface  DuanReviewReplayListener {

    void setDelView(View view, Integer types);
    void duanReviewSeeMore(int types,int position, BookCommentBean.ChildrenBean entity);
    void duanReviewReplayGiveLike(int types,int position, BookCommentBean.ChildrenBean entity);
    void duanReviewReplayComment(int types,int position, BookCommentBean.ChildrenBean entity);

}
