/*
 * Binds individual chapter rows inside a volume. Each row shows title, a summary of volume, paid
 * or free status and word count, an edit time, and a review-state label that is hidden when
 * mAction is 0. Tapping a row is logged via Tracker and then reported to the
 * WorkChapterItemClickView with the chapter's content id, id and state.
 */
package com.jaltevan.orangecat.adapter.user;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.user.UserWorkChapterBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.NumberToStringUtils;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;

/**
 * 作品章节列表适配器
 */
public class UserWorkChapterQuickAdapter extends BaseQuickAdapter<UserWorkChapterBean.ChapterCheckListBean, BaseViewHolder> {

    public HomeContract.WorkChapterItemClickView mView;
    /**
     * Set by the outer adapter after construction; 0 hides the state label.
     */
    public int mAction;

    public UserWorkChapterQuickAdapter(int layoutResId, @Nullable List<UserWorkChapterBean.ChapterCheckListBean> data, HomeContract.WorkChapterItemClickView view) {
        super(layoutResId, data);
        this.mView = view;
    }

    public void setmAction(int mAction) {
        this.mAction = mAction;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserWorkChapterBean.ChapterCheckListBean item) {
        ((RelativeLayout) helper.getView(R.id.relativeLayout_chapter_content)).setOnClickListener(v -> {
            // Records the click for analytics before the callback is invoked.
            Tracker.onClick(v);
            mView.chapterItemClick(item.contentId, item.id, item.state);
        });
        // isFree 0 reads "付费 | ", any other value "免费 | "; counts below 10000 are shown as-is, so
        // 9999 becomes "9999字", while 10000 and above go through intToDouble with a "w字" suffix.
        helper.setText(R.id.textView_chapter_title, item.title)
                .setText(R.id.textView_chapter_content, item.volumeTitle + (item.isFree == 0 ? "付费 | " : "免费 | ") +
                        (item.wordsCount >= 10000 ? (NumberToStringUtils.getInstance().intToDouble(item.wordsCount) + "w字") :
                                (item.wordsCount + "字")))
                .setText(R.id.textView_chapter_date, item.edittime)
                .setGone(R.id.textView_chapter_type, mAction == 0);
        // A null state leaves the label's text and color as set by the previous binding; state 1
        // shows "审核中" in one color, state 2 shows empty text and any other state "未通过", both in
        // the second color.
        if (item.state != null) {
            helper.setText(R.id.textView_chapter_type, item.state == 1 ? "审核中" :
                    (item.state == 2 ? "" : "未通过"))
                    .setTextColor(R.id.textView_chapter_type, item.state == 1 ? 0xFFF28034 : 0xFFAB0D0D);
        }
    }
}
