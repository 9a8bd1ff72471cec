/*
 * Binds volume rows, each holding a nested RecyclerView of that volume's chapters. mAction chooses
 * which chapter list the inner UserWorkChapterQuickAdapter receives: drafts for 0, checked
 * chapters otherwise. The same value and the click callback are handed down to the inner adapter,
 * which forwards chapter clicks to it.
 */
package com.jaltevan.orangecat.adapter.user;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserWorkChapterBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;

/**
 * 作品章节外层列表适配器
 */
public class UserWorkChapterOutQuickAdapter extends BaseQuickAdapter<UserWorkChapterBean, BaseViewHolder> {

    /**
     * Defaults to 0, so rows show draft chapters until setmAction is called.
     */
    public int mAction;
    public HomeContract.WorkChapterItemClickView mView;

    public UserWorkChapterOutQuickAdapter(int layoutResId, @Nullable List<UserWorkChapterBean> data, HomeContract.WorkChapterItemClickView view) {
        super(layoutResId, data);
        this.mView = view;
    }

    /**
     * Only stores the value; it must be set before rows are bound, or the data refreshed
     * afterwards, for rows to switch lists.
     */
    public void setmAction(int mAction) {
        this.mAction = mAction;
    }

    @Override
    public void convert(BaseViewHolder helper, UserWorkChapterBean item) {
        // The volume title view is hidden when the title is empty.
        helper.setText(R.id.textView_chapter_title, item.volumeTitle)
                .setGone(R.id.textView_chapter_title, TextUtils.isEmpty(item.volumeTitle));
        RecyclerView mChapterRv = helper.getView(R.id.recyclerView_chapterList);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always gets the current volume's chapters.
        mChapterRv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAction == 0) {
            UserWorkChapterQuickAdapter mAdapter = new UserWorkChapterQuickAdapter(R.layout.user_chapter_content_item,
                    item.chapterDraftList, mView);
            // Passed down so the inner adapter can hide the review-state label for drafts.
            mAdapter.setmAction(mAction);
            mChapterRv.setAdapter(mAdapter);
        } else {
            UserWorkChapterQuickAdapter mAdapter = new UserWorkChapterQuickAdapter(R.layout.user_chapter_content_item,
                    item.chapterCheckList, mView);
            mAdapter.setmAction(mAction);
            mChapterRv.setAdapter(mAdapter);
        }
    }
}
