/*
 * Binds a bookshelf grid for a RecyclerView. Outside edit mode it shows a header row (top banner,
 * sign-in label, scrolling recommendation marquee), an optional local-file tile built from the
 * first data item's localBookList, book tiles and an add tile. In edit mode every row is a book
 * tile with a selection mark. getItemViewType picks the row kind from the position,
 * onCreateViewHolder inflates the matching layout, and convert fills book, local-file and add rows
 * while onBindViewHolder fills the header. Header state sits in fields whose setters rebind all
 * rows, and every click is forwarded to the HomeContract.BookShelfView.
 */
package com.jaltevan.orangecat.adapter.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.libraries.EventCollection;
import com.jaltevan.model.shelf.LocalBookInfoBean;
import com.jaltevan.model.user.UserBookShelfBean;
import com.jaltevan.model.user.UserGetAssignOpenRecommendBean;
import com.jaltevan.model.user.UserSignInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.ui.libraries.activity.SignInActivity;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.util.BannerJumpUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MarqueeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserMyBookShelfQuickAdapter extends BaseQuickAdapter<UserBookShelfBean, BaseViewHolder> {
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and convert; the
     * header uses the library's HEADER_VIEW instead.
     */
    public final static int TYPE_ADD = 0;
    public final static int TYPE_BOOK = 2;
    public final static int TYPE_LOCALBOOK = 3;
    /**
     * When true there is no header, local-file or add row, and each adapter position maps straight
     * to a data index.
     */
    public boolean mIsEdit;

    public HomeContract.BookShelfView mView;

    /**
     * Texts scrolled by the marquee; mMarqueeIdList holds the jump targets, matched to these texts
     * by the same position.
     */
    public List<UserGetAssignOpenRecommendBean> mMarqueeViewList;
    public List<UserGetAssignOpenRecommendBean> mMarqueeIdList;
    public UserSignInfoBean mUserSignInfoBean;
    /**
     * Image URL loaded into the header's top banner on each full header bind.
     */
    public String mUserTopBannerUrl;

    public UserMyBookShelfQuickAdapter(int layoutResId, @Nullable List<UserBookShelfBean> data, boolean isEdit, HomeContract.BookShelfView view) {
        super(layoutResId, data);
        mIsEdit = isEdit;
        mView = view;
    }

    /**
     * Shows the recommendation strip and starts the marquee only when there is at least one text;
     * otherwise the strip is removed from layout.
     */
    private void setMarqueeView(BaseViewHolder holder) {
        MarqueeView marqueeView = holder.getView(R.id.marqueeView_bookTitle);
        if (mMarqueeViewList != null && mMarqueeViewList.size() > 0) {
            holder.setVisible(R.id.shadowLayout_shelfhead_recommend_item, true);
            marqueeView.startWithList(mMarqueeViewList);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // The clicked index comes from the text list but is read from mMarqueeIdList,
                    // so it is checked against that list's size before use.
                    if (position >= 0 && position < mMarqueeIdList.size()) {
                        UserGetAssignOpenRecommendBean bean = mMarqueeIdList.get(position);
                        BannerJumpUtils.getInstance().bannerJump(getContext(), bean.jumpId, bean.jumpUrl, bean.imgUrl, "", 18, null);
                    }
                }
            });
        } else {
            holder.setGone(R.id.shadowLayout_shelfhead_recommend_item, true);
        }
    }

    /**
     * Without sign info the label is removed from layout; with it the label opens SignInActivity
     * when tapped.
     */
    private void setSignState(BaseViewHolder holder) {
        if (mUserSignInfoBean != null) {
            // Label choice: isSign 0 gives the plain sign-in text; otherwise isMendSign 1 gives
            // the make-up sign text; otherwise it shows this week's signed-day count, e.g. signNum
            // 3 gives three days.
            holder.setVisible(R.id.textView_signText, true)
                    .setText(R.id.textView_signText, (mUserSignInfoBean.isSign == 0) ? "签到" :
                            ((mUserSignInfoBean.isMendSign == 1) ? "补签" : ("本周已签到" + mUserSignInfoBean.signNum + "天")))
                    .getView(R.id.textView_signText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    getContext().startActivity(new Intent(getContext(), SignInActivity.class));
                }
            });
        } else {
            holder.setGone(R.id.textView_signText, true);
        }
    }

    /**
     * Without edit mode, position 0 is always the header.
     */
    @Override
    public int getItemViewType(int position) {
        if (mIsEdit) {
            return TYPE_BOOK;
        } else {
            if (position == 0) {
                return BaseQuickAdapter.HEADER_VIEW;
            } else if (position == 1 && getData() != null && getData().size() > 0 && getData().get(0).localBookList != null && getData().get(0).localBookList.size() > 0) {
                return TYPE_LOCALBOOK;
            } else if (position == getData().size()) {
                return TYPE_ADD;
            } else {
                return TYPE_BOOK;
            }
        }
    }

    /**
     * Replaces both marquee lists and rebinds all rows so the header restarts the marquee.
     */
    public void setHeaderList(List<UserGetAssignOpenRecommendBean> listBeans, List<UserGetAssignOpenRecommendBean> list1) {
        mMarqueeViewList = listBeans;
        mMarqueeIdList = list1;
        notifyDataSetChanged();
    }

    /**
     * Passing a payload makes onBindViewHolder take its partial branch, which only refreshes
     * today's read minutes in the header.
     */
    public void setUserReadTime() {
        notifyItemChanged(0, new EventCollection());
    }

    /**
     * Stores sign info and rebinds all rows so setSignState redraws the label.
     */
    public void setUserSignInfo(UserSignInfoBean bean) {
        mUserSignInfoBean = bean;
        notifyDataSetChanged();
    }

    public void setUserTopBannerUrl(String url) {
        mUserTopBannerUrl = url;
        notifyDataSetChanged();
    }

    /**
     * Fills one non-header row according to the view type it was created with.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, UserBookShelfBean item) {
        switch (helper.getItemViewType()) {
            //添加更多
            case TYPE_ADD:
                FrameLayout mainLayout = helper.getView(R.id.frameLayout_addBook);
                mainLayout.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    mView.addBookClick(0);
                });
                break;
            //内容
            case TYPE_BOOK:
                // Cover loads asynchronously; the select mark shows only in edit mode and the
                // update tag only when is_update is 1.
                GlideLoadUtils.getInstance().glideLoad(getContext(), item.getCoverUrl(), helper.getView(R.id.imageView_bookPic), false);
                // A read_chapter of 0 or less shows the unread text; e.g. 12 shows "读至12章".
                helper.setGone(R.id.imageView_bookSelect, !mIsEdit)
                        .setGone(R.id.imageView_bookTag, item.getIs_update() != 1)
                        .setText(R.id.textView_bookTitle, item.getBookTitle())
                        .setText(R.id.textView_bookReadChapter, (item.read_chapter > 0) ? ("读至" + item.read_chapter + "章") : "待阅读");
                RelativeLayout bookView = helper.getView(R.id.relativeLayout_bookView);
                ImageView imageView_bookSelect = helper.getView(R.id.imageView_bookSelect);
                // The selected state drives the drawable of the select mark, so recycled tiles
                // must be reset both ways.
                if (item.isCheck()) {
                    imageView_bookSelect.setSelected(true);
                } else {
                    imageView_bookSelect.setSelected(false);
                }
                // A tap reports the data index: the adapter position in edit mode, or the position
                // minus one for the header otherwise.
                bookView.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    if (mView != null) {
                        if (mIsEdit) {
                            mView.bookClick(helper.getAdapterPosition());
                        } else {
                            if (helper.getAdapterPosition() > 0) {
                                mView.bookClick(helper.getAdapterPosition() - 1);
                            }
                        }
                    }
                });
                // Always returns true so the long press is consumed and no plain click follows it.
                bookView.setOnLongClickListener(view -> {
                    if (mView != null) {
                        // In edit mode there is no header, so the adapter position is the data index.
                        if (mIsEdit) {
                            mView.bookLongClick(helper.getAdapterPosition());
                        } else if (helper.getAdapterPosition() > 0) {
                            // When the local-file tile occupies position 1 the reported index is
                            // shifted by two rather than one.
                            if (getData() != null && getData().size() > 0 && getData().get(0).localBookList != null && getData().get(0).localBookList.size() > 0) {
                                mView.bookLongClick(helper.getAdapterPosition() - 2);
                            } else {
                                mView.bookLongClick(helper.getAdapterPosition() - 1);
                            }
                        }
                    }
                    return true;
                });
                break;
            // The local-file tile never shows the select mark or update tag; its text and icon
            // depend on how many local books exist.
            case TYPE_LOCALBOOK:
                List<LocalBookInfoBean> localBooks = item.localBookList;
                if (localBooks != null && localBooks.size() > 0) {
                    RelativeLayout localBookView = helper.getView(R.id.relativeLayout_bookView);
                    helper.setGone(R.id.imageView_bookSelect, true)
                            .setGone(R.id.imageView_bookTag, true);
                    // With one local book the tile shows its name and, if read, its progress
                    // percentage, and tap and long press act on that book.
                    if (item.localBookList.size() == 1) {
                        helper.setText(R.id.textView_bookTitle, item.localBookList.get(0).getNetName())
                                .setText(R.id.textView_bookReadChapter, (item.localBookList.get(0).isRead() > 0) ? ("读至"+item.localBookList.get(0).getSpend()+"%") : "待阅读");
                        GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.shelf_import_book_txt_icon1, helper.getView(R.id.imageView_bookPic), false);
                        localBookView.setOnClickListener(view -> {
                            Tracker.onClick(view);
                            if (mView != null) {
                                if (helper.getAdapterPosition() > 0) {
                                    mView.localBookOneClick(item.localBookList.get(0));
                                }
                            }
                        });
                        localBookView.setOnLongClickListener(view -> {
                            if (mView != null) {
                                if (helper.getAdapterPosition() > 0) {
                                    mView.localBookOneLongClick();
                                }
                            }
                            return true;
                        });
                    } else {
                        helper.setText(R.id.textView_bookTitle, "本地文件")
                                .setText(R.id.textView_bookReadChapter, "点击选择阅读");
                        GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.shelf_import_book_txt_icon2, helper.getView(R.id.imageView_bookPic), false);
                        localBookView.setOnClickListener(view -> {
                            Tracker.onClick(view);
                            if (mView != null) {
                                if (helper.getAdapterPosition() > 0) {
                                    mView.localBookManyClick(item.localBookList);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * With no payload the header is filled here from the stored fields, and other rows go through
     * the normal bind that calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, @Nullable List<Object> payloads) {
        super.onBindViewHolder(helper, position, payloads);
        // A non-empty payload, as from setUserReadTime, only rewrites the read-minutes text; the
        // stored milliseconds are truncated to whole minutes, e.g. 150000 ms shows 2.
        if (payloads == null || payloads.size() < 1) {
            if (helper.getItemViewType() == HEADER_VIEW) {
                GlideLoadUtils.getInstance().glideShelfLoad(getContext(), mUserTopBannerUrl, helper.getView(R.id.imageView_readTopView));
                helper.getView(R.id.imageView_readTopView).setOnClickListener(view -> {
                    Tracker.onClick(view);
                    // Tapping the top banner reports to the view with argument 1, while the add
                    // tile reports with 0.
                    mView.addBookClick(1);
                });

                //设置个人签到
                setSignState(helper);

                //设置轮播公告
                setMarqueeView(helper);
            } else {
                super.onBindViewHolder(helper, position);
            }
        } else {
            //count time
            helper.setText(R.id.textView_shelfReadNum, "" + TimeUnit.MILLISECONDS.toMinutes(SettingManager.getInstance().getTodayReadTime()));
        }
    }

    /**
     * Book and local-file rows share one item layout; the header reuses the layout held by the
     * base adapter.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        switch (viewType) {
            case TYPE_BOOK:
            case TYPE_LOCALBOOK:
                view = inflater.inflate(R.layout.user_book_shelf_item, parent, false);
                return new BaseViewHolder(view);
            case TYPE_ADD:
                view = inflater.inflate(R.layout.user_book_shelf_add_item, parent, false);
                return new BaseViewHolder(view);
            case BaseQuickAdapter.HEADER_VIEW:
                return new BaseViewHolder(getHeaderLayout());
        }
        return null;
    }
}
