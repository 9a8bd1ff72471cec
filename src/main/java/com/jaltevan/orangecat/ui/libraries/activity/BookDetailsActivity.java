/*
 * Shows one book's detail page: it reads the book id and source position from the launching
 * Intent, asks for the book details (reply code 800017), and then fills the cover, tags, intro,
 * author card, recommendations and a two-page comment pager. Every network call passes this
 * activity as the callback plus an integer method code, and onSuccessful and onFail switch on that
 * code to route each reply. Follow-up requests (author info 800020, recommendations 1013) are only
 * sent from initBookData, after the details arrive. Shelf state, like state and reward state live
 * in fields that the click handler, the reply handler and the EventBus subscriber all read and
 * write.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.libraries.BookInfo;
import com.jaltevan.model.libraries.EventCollection;
import com.jaltevan.model.libraries.bookdetails.BookDetailInsetDetailsBean;
import com.jaltevan.model.libraries.bookdetails.GetAllChapterResponeBean;
import com.jaltevan.model.libraries.bookdetails.GetAuthorInfoByIdBean;
import com.jaltevan.model.libraries.bookdetails.GetBookDetailsBean;
import com.jaltevan.model.libraries.bookdetails.MayBeInterestedBean;
import com.jaltevan.model.libraries.bookdetails.ReadeBookBean;
import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicCommentQuickAdapter;
import com.jaltevan.orangecat.adapter.libraries.BookCommentFragmentPagerAdapter;
import com.jaltevan.orangecat.adapter.libraries.BookDetailsIllustratorSetAdapter;
import com.jaltevan.orangecat.adapter.libraries.MayBeInterestedAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDetailCancelRequestBean;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.commonlib.utils.DateTimeUtils;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.NumberToStringUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.commonlib.view.TextViewExpandableAnimation;
import com.jaltevan.orangecat.ui.artist.dialog.ShareDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog;
import com.jaltevan.orangecat.ui.libraries.fragment.BookDetailsCommentFragment;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ShelfEvent;
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils;
import com.jaltevan.orangecat.ui.readercore.bean.BookRecordBean;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.ObservableScrollView;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Type 图书详情
 */
public class BookDetailsActivity extends BaseActivity implements
        HomeContract.PublishCommentView, HomeContract.DetailsShareView,
        HomeContract.CommentRewardNumView, HomeContract.RewardView {

    /**
     * View references injected by ButterKnife from book_details_activity; they are only valid
     * after BaseActivity has bound the layout, so initData and every callback below rely on that
     * binding having happened first.
     */
    @BindView(R.id.scrollView_bookDetails)
    public ObservableScrollView scrollViewBookDetails;
    @BindView(R.id.relativeLayout_bookDetailBg)
    public ImageView relativeLayout_bookDetailBg;
    @BindView(R.id.textView_topBookTitle)
    public TextView textViewTopBookTitle;
    @BindView(R.id.shapeImageView_bookDetailBookImage)
    public ShapeableImageView shapeImageView_bookDetailBookImage;
    @BindView(R.id.textView_bookDetailsTitle)
    public TextView textView_bookDetailsTitle;
    @BindView(R.id.textView_detailsBookClassfication)
    public TextView textView_detailsBookClassfication;
    @BindView(R.id.textView_detailsBookSerialDetails)
    public TextView textView_detailsBookSerialDetails;
    @BindView(R.id.detailsDes)
    public LinearLayout detailsDes;
    @BindView(R.id.textView_detailsDes)
    public TextViewExpandableAnimation textView_detailsDes;
    @BindView(R.id.recyclerView_mayBeInterested)
    public RecyclerView recyclerView_mayBeInterested;
    @BindView(R.id.relativeLayout_interestView)
    public RelativeLayout relativeLayoutInterestView;
    @BindView(R.id.relativeLayout_authorView)
    public RelativeLayout relativeLayoutAuthorView;
    @BindView(R.id.linearLayout_authorView)
    public LinearLayout linearLayoutAuthorView;
    @BindView(R.id.shapeImageView_bookDetailAuthorImage)
    public ShapeableImageView shapeImageView_bookDetailAuthorImage;
    @BindView(R.id.texView_bookDetailAuthorName)
    public TextView texView_bookDetailAuthorName;
    @BindView(R.id.imageView_bookDetailAuthorIdentity)
    public ImageView imageView_bookDetailAuthorIdentity;
    @BindView(R.id.textView_bookDetailAuthorBookTitle)
    public TextView textView_bookDetailAuthorBookTitle;
    @BindView(R.id.textView_bookDetailAuthorFans)
    public TextView textView_bookDetailAuthorFans;
    @BindView(R.id.textView_bookDetailAuthorRealFans)
    public TextView textView_bookDetailAuthorRealFans;
    @BindView(R.id.textView_bookDetailAuthorMiaoCoin)
    public TextView textView_bookDetailAuthorMiaoCoin;
    @BindView(R.id.textView_bookDetailsTag1)
    public TextView textView_bookDetailsTag1;
    @BindView(R.id.textView_bookDetailsTag2)
    public TextView textView_bookDetailsTag2;
    @BindView(R.id.textView_concise_evaluation)
    public TextView textView_concise_evaluation;
    @BindView(R.id.textView_fineEvaluation)
    public TextView textView_fineEvaluation;
    @BindView(R.id.textView_hotNumber)
    public TextView textView_hotNumber;
    @BindView(R.id.textView_illustratorSetMore)
    public TextView textView_illustratorSetMore;
    @BindView(R.id.relativeLayout_bookDetailsWhiteTitle)
    public RelativeLayout relativeLayout_bookDetailsWhiteTitle;
    @BindView(R.id.textView_bookDetailsAuthorName)
    public TextView textView_bookDetailsAuthorName;
    @BindView(R.id.imageView_bookDetailCollection)
    public TextView imageView_bookDetailCollection;
    @BindView(R.id.linearLayout_bottomView)
    public View linearLayout_bottomView;
    @BindView(R.id.textView_bookDetailsNewestCharpter)
    public TextView textView_bookDetailsNewestCharpter;
    @BindView(R.id.textView_bookNewestData)
    public TextView textView_bookNewestData;
    @BindView(R.id.view_bookDetailsWhite)
    public View viewBookDetailsWhite;
    @BindView(R.id.imageView_bookDetailsWhiteBack)
    public ImageView imageViewBookDetailsWhiteBack;
    @BindView(R.id.imageView_bookDetailsWhiteShare)
    public ImageView imageView_bookDetailsWhiteShare;
    @BindView(R.id.viewPager_bookComment)
    public ViewPager viewPagerBookComment;
    @BindView(R.id.relativeLayout_bookDetailLastChapter)
    public RelativeLayout relativeLayout_bookDetailLastChapter;
    @BindView(R.id.relativeLayout_bookDetalis)
    public LinearLayout relativeLayout_bookDetalis;
    @BindView(R.id.customEmptyView_bookDetailEmpty)
    public CustomEmptyView customEmptyView_bookDetailEmpty;
    @BindView(R.id.linearLayout_bookInformationMore)
    public LinearLayout linearLayout_bookInformationMore;
    @BindView(R.id.view_bottomLine)
    public View view_bottomLine;
    @BindView(R.id.textView_bookCareateTime)
    public TextView textView_bookCareateTime;
    @BindView(R.id.textView_bookDisclaimers)
    public TextView textView_bookDisclaimers;
    @BindView(R.id.textView_likeNum)
    public TextView textViewLikeNum;
    @BindView(R.id.periscopeLayout_like1)
    public PeriscopeLayout periscopeLayoutLike1;

    //画廊适配器
    public BookDetailsIllustratorSetAdapter bookDetailsIllustratorSet;
    /**
     * Not filled or read anywhere in this activity.
     */
    public List<BookDetailInsetDetailsBean> bookDetailInsetDetailsBeanList;
    //分享
    public ShareDialog shareDialog;
    /**
     * Set from the detail reply in initBookData.
     */
    public String bookName;
    /**
     * Whether the book is on the shelf right now; it decides whether the shelf button sends a
     * remove (1020) or an add (800021), and it changes on those replies and on EventCollection
     * events.
     */
    public boolean isCollection;
    /**
     * Set only when the detail reply carries a non-null userId; while it is empty, initBookData
     * hides the author card and skips the author request.
     */
    public String authorUserId;//用户id 作者id
    public String bookId;
    public MayBeInterestedAdapter mayBeInterestedAdapter;
    public List<MayBeInterestedBean> mayBeInterestedBeans;
    public DynamicCommentQuickAdapter dynamicCommentQuickAdapter;
    public String lastChapterId;
    /**
     * Kept as a string by concatenating lastChapterOrder with "".
     */
    public String lastChapterIndex;
    public BookCommentFragmentPagerAdapter bookCommentFragmentPagerAdapter;
    public PublishCommentBottomDialog mPublishCommentBottomDialog;
    //打赏
    public boolean isRewardSuccess;
    public RewardBottomDialog mRewardBottomDialog;
    public List<MainRewardDialogBean> mRewardList;
    /**
     * Filled from bookInfo.isLike and set to true on any like reply, so the like request is sent
     * at most once per successful reply.
     */
    public boolean isLike;//是否喜欢 用于控制只能点赞一次
    /**
     * Boxed counter taken from bookInfo.totalLikeNum and raised by one on each "success" like
     * reply.
     */
    public Integer mTotalLikeNum;
    /**
     * Source position from the Intent, -1 when absent; it is forwarded to the detail request, the
     * reader Intent and the detail log.
     */
    public int postion; //跳转来源
    /**
     * The last parsed detail reply; stays null until 800017 succeeds, so each handler that reads
     * it checks for null first.
     */
    public GetBookDetailsBean getBookDetailsBean;
    /**
     * Taken once from bookInfo.isCollect when details load and passed to the reader; unlike
     * isCollection it is not changed by later shelf replies.
     */
    public boolean isJoinShelf; //内容是否加入书架

    /**
     * Hands super an empty Bundle instead of outState, so the view and fragment state that super
     * writes is thrown away and never reaches the Bundle the system keeps; after recreation the
     * page reloads from the network instead of restoring old comment fragments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_details_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen here and be matched by the unregister in onDestroy, otherwise
        // EventCollection events would reach a destroyed activity and its stale views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the comment dialog's views before the activity is torn down; the dialog only
        // exists if the user opened the comment box.
        if (mPublishCommentBottomDialog != null) mPublishCommentBottomDialog.clearView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The page stays hidden until the detail reply arrives; initBookData makes it visible
        // again, while a failed request leaves it hidden and shows the empty view.
        scrollViewBookDetails.setVisibility(View.GONE);
        /*********************获取参数**************************/
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        // -1 marks a launch without a source position.
        postion = intent.getIntExtra("position", -1);

        /*可能喜欢*/
        recyclerView_mayBeInterested.setLayoutManager(new GridLayoutManager(this, 3));
        // Three-column grid with px_10 spacing around each recommended book.
        recyclerView_mayBeInterested.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_10));
        // Starts with no data; the 1013 reply fills it through setList.
        mayBeInterestedAdapter = new MayBeInterestedAdapter(R.layout.libraries_choiceness_great_potential_item,
                null);
        recyclerView_mayBeInterested.setAdapter(mayBeInterestedAdapter);


        /*热点评论*/
        List<DynamicCommentBean> dataList = new ArrayList<>();
        // Builds two empty comment beans in a local list that nothing below reads.
        for (int i = 0; i < 2; i++) {
            DynamicCommentBean commentBean = new DynamicCommentBean();
            dataList.add(commentBean);
        }
        /*********************************设置顶部渐变*******************************************/
        mayBeInterestedBeans = new ArrayList<>();
        // Fades the white title bar in over the first 520 px of scroll: at t = 130 every alpha is
        // 130 / 520 = 0.25, at t = 260 it is 0.5, and from 520 on all four views are fully opaque.
        scrollViewBookDetails.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView v, int l, int t, int oldl, int oldt) {
                // Guards against scroll callbacks that arrive after the bound views are gone.
                if (relativeLayout_bookDetailBg == null) return;
                if (t >= 520) {
                    //设置标题的背景颜色
                    viewBookDetailsWhite.setAlpha(1);
                    textViewTopBookTitle.setAlpha(1);
                    imageViewBookDetailsWhiteBack.setAlpha(1);
                    imageView_bookDetailsWhiteShare.setAlpha(1);
                } else if (t == 0) {
                    viewBookDetailsWhite.setAlpha(0);
                    textViewTopBookTitle.setAlpha(0);
                    imageViewBookDetailsWhiteBack.setAlpha(1);
                    imageView_bookDetailsWhiteShare.setAlpha(1);
                } else {
                    float scale = (float) t / 520;
                    viewBookDetailsWhite.setAlpha(scale);
                    textViewTopBookTitle.setAlpha(scale);
                    imageViewBookDetailsWhiteBack.setAlpha(scale);
                    imageView_bookDetailsWhiteShare.setAlpha(scale);
                }

            }
        });

        /*****************************OnClick************************************/
        mayBeInterestedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens another instance of this activity for the tapped book, tagged with source
            // position 8; the index is valid because mayBeInterestedBeans and the adapter are
            // filled from the same 1013 reply in the same order.
            if (Utils.readBookFastClick()) {
                Intent intent1 = new Intent(this, BookDetailsActivity.class);
                intent1.putExtra("bookId", "" + mayBeInterestedBeans.get(position).bookId);
                intent1.putExtra("position", 8);
                startActivity(intent1);
            }
        });

        // The details reply comes back through onSuccessful under code 800017, which then calls
        // initBookData.
        BookNestHttpClient.getInstance().getBookDetails(this, listCompositeDisposable, this,
                800017, bookId, postion);

    }

    /**
     * All view setup happens in initData and initBookData.
     */
    @Override
    public void initView() {
    }

    /**
     * 书籍内容
     *
     * @param bean
     */
    private void initBookData(GetBookDetailsBean bean) {
        // Reveals the page that initData hid; the empty view is hidden at the same time so only
        // one of the two is on screen.
        scrollViewBookDetails.setVisibility(View.VISIBLE);
        relativeLayout_bookDetalis.setVisibility(View.VISIBLE);
        bookName = bean.bookInfo.bookTitle;
        imageView_bookDetailsWhiteShare.setVisibility(View.VISIBLE);
        customEmptyView_bookDetailEmpty.hide();
        // authorUserId is filled only when userId is present, which decides below whether the
        // author card is requested or hidden.
        if (bean.bookInfo != null) {
            if (bean.bookInfo.userId != null)
                authorUserId = bean.bookInfo.userId.toString();
            lastChapterId = bean.bookInfo.lastChapterId.toString();
            lastChapterIndex = "" + bean.bookInfo.lastChapterOrder;
            isCollection = bean.bookInfo.isCollect;
        }
        /***********************书籍信息*************************/
        GlideLoadUtils.getInstance().glideLoad(this, bean.bookInfo != null ? bean.bookInfo.coverUrl : "",
                shapeImageView_bookDetailBookImage, false);
        textView_bookDetailsTitle.setText(bean.bookInfo != null ? bean.bookInfo.bookTitle : "");
        textViewTopBookTitle.setText(bean.bookInfo != null ? bean.bookInfo.bookTitle : "");
        textView_detailsBookClassfication.setText(bean.bookInfo != null ?
                bean.bookInfo.category_id_2_info.name : "");
        // is_contain_content of null or 1 fills the author, serial and intro rows through set; any
        // other value hides those rows, the last-chapter row, the author card and the whole bottom
        // action bar.
        if (bean.bookInfo.is_contain_content != null) {
            if (bean.bookInfo.is_contain_content == 1) {
                set(bean);
            } else {
                textView_bookDetailsAuthorName.setVisibility(View.GONE);
                textView_detailsBookSerialDetails.setVisibility(View.GONE);
                detailsDes.setVisibility(View.GONE);
                relativeLayout_bookDetailLastChapter.setVisibility(View.GONE);
                relativeLayoutAuthorView.setVisibility(View.GONE);
                view_bottomLine.setVisibility(View.GONE);
                linearLayout_bottomView.setVisibility(View.GONE);
            }
        } else {
            set(bean);
        }

        // The same cover also fills the header background image behind the title.
        Glide.with(mContext).load(bean.bookInfo != null ? bean.bookInfo.coverUrl : "")
                .into(relativeLayout_bookDetailBg);

        /***********************左下角内容图标*************************/
        textView_bookDetailsTag1.setText(bean.bookInfo.category_id_1_info.name);
        textView_bookDetailsTag2.setText(bean.bookInfo.category_id_2_info.name);
        textView_bookDetailsNewestCharpter.setText(bean.bookInfo.lastChapterTitle);
        textView_bookNewestData.setText(DateTimeUtils.formateDate(bean.bookInfo.lastChapterTime));

        //**************************书籍资料***************************
        if (bean.cpInfo != null && !TextUtils.isEmpty(bean.cpInfo.companyName)) {
            linearLayout_bookInformationMore.setVisibility(View.VISIBLE);
            textView_bookCareateTime.setText("上架时间：" + bean.bookInfo.createTime);
            textView_bookDisclaimers.setText("免责声明：本书内容由"
                    + bean.cpInfo.companyName + "授权,并由其授权示例科技有限公司制作发布,"
                    + "若书籍含有不良信息,请书友积极告知客服");
        }

        //**************************是否已经喜欢书籍***************************
        if (bean.bookInfo != null && bean.bookInfo.isLike) this.isLike = bean.bookInfo.isLike;
        else this.isLike = false;

        //**************************texView_bookDetailCollection***************************
        if (bean.bookInfo.isCollect) {
            imageView_bookDetailCollection.setText("已加入书架");
            imageView_bookDetailCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.library_book_remove_shelf_icon, 0, 0, 0);
        } else {
            imageView_bookDetailCollection.setText("加入书架");
            imageView_bookDetailCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.library_book_add_shelf_icon, 0, 0, 0);
        }

        //**************************texView_bookLikeNumber***************************
        mTotalLikeNum = bean.bookInfo.totalLikeNum;
        // For example, a totalLikeNum of 42 is shown as "42人点赞".
        textViewLikeNum.setText(mTotalLikeNum + "人点赞");

        // Styles the short-review tab as selected before the page listener is attached, so this
        // call does not go through onPageSelected.
        setChoiceness(0);

        //**************************viewPage***************************
        bookCommentFragmentPagerAdapter = new BookCommentFragmentPagerAdapter(getSupportFragmentManager(),
                bean, "");
        viewPagerBookComment.setAdapter(bookCommentFragmentPagerAdapter);
        //预加载/缓存
        viewPagerBookComment.setOffscreenPageLimit(2);

        viewPagerBookComment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setChoiceness itself calls setCurrentItem, which may fire this callback again;
                // mCurPos makes the second call for the same page a no-op, so a tab click ends
                // after at most one extra restyle.
                if (mCurPos != position) {
                    mCurPos = position;
                    if (mCurPos == 0) {
                        setChoiceness(0);
                    } else {
                        setChoiceness(1);
                    }
                }
                // Asks for a new layout pass after each selection so the pager is measured again
                // for the page now shown.
                viewPagerBookComment.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //**************************作者信息***************************
        if (!TextUtils.isEmpty(authorUserId)) {
            // Author details come back under 800020, which makes the author views visible and
            // fills them in initAuthorInfo.
            BookNestHttpClient.getInstance().getAuthorInfoById(this,
                    listCompositeDisposable, this,
                    800020, authorUserId);
        } else {
            relativeLayoutAuthorView.setVisibility(View.GONE);
            linearLayoutAuthorView.setVisibility(View.GONE);
        }

        // Recommendations are fetched by the second-level category id and this book's id and
        // arrive under 1013.
        BookNestHttpClient.getInstance().mayBeInterested(this,
                listCompositeDisposable, this,
                1013, bean.bookInfo.category_id_2_info.categoryId + "",
                bookId);
    }

    /**
     * The two costs are stored when the reward dialog submits, so setRewardSuccessData can tell
     * whether anything was spent.
     */
    public int mMbCost; // 猫币打赏数
    public int mJqCost; // 圣迹打赏数

    /**
     * Called by the reward dialog when the user confirms; the icon and count pairs are passed to
     * the gift request unchanged, and the reply returns under 1006.
     */
    @Override
    public void rewardBtn(int mJqCost, int mMbCost, int iconId1, int rewardNumber1, int iconId2,
                          int rewardNumber2, int iconId3, int rewardNumber3, int contentId) {
        this.mJqCost = mJqCost;
        this.mMbCost = mMbCost;
        UserHttpClient.getInstance().rewardUserGift(this,
                listCompositeDisposable, this,
                true, iconId1, rewardNumber1,
                iconId2, rewardNumber2, iconId3,
                rewardNumber3, contentId);
    }

    @Override
    public void chargeBtn() {

    }

    /**
     * Index of the comment page last seen by onPageSelected, 0 for short reviews and 1 for fine
     * reviews; setChoiceness does not change it, only the page listener does.
     */
    public int mCurPos; //当前显示页面 用于tab切换

    /**
     * Switches the pager to the given page and marks its tab: the selected tab gets 17 sp bold
     * text with the top marker icon, the other gets 15 sp plain text with no icon; any index other
     * than 0 or 1 moves the pager but leaves the tab styles as they were.
     */
    private void setChoiceness(int index) {
        viewPagerBookComment.setCurrentItem(index);
        switch (index) {
            case 0:
                // sp2px turns the size into pixels first, which is why the unit passed is
                // COMPLEX_UNIT_PX and not SP.
                textView_concise_evaluation.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 17));
                textView_concise_evaluation.getPaint().setFakeBoldText(true);
                textView_concise_evaluation.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_title_top_icon, 0,
                        0);

                textView_fineEvaluation.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 15));
                textView_fineEvaluation.getPaint().setFakeBoldText(false);
                textView_fineEvaluation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 1:
                textView_concise_evaluation.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 15));
                textView_concise_evaluation.getPaint().setFakeBoldText(false);
                textView_concise_evaluation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                textView_fineEvaluation.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(mContext, 17));
                textView_fineEvaluation.getPaint().setFakeBoldText(true);
                textView_fineEvaluation.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dynamic_title_top_icon, 0,
                        0);
                break;
        }
    }

    /**
     * Fills the rows shown for books whose content is present: author name, serial state with word
     * count, popularity and the intro.
     */
    private void set(GetBookDetailsBean bean) {
        textView_bookDetailsAuthorName.setText(bean.bookInfo.authorName);
        StringBuffer tempWriterProgress = new StringBuffer();
        // writingProcess 0 reads as "连载", any other value as "完结", followed by the converted word
        // count and the "W字" suffix.
        tempWriterProgress.append(bean.bookInfo.writingProcess == 0 ? "连载" : "完结")
                .append("  |  ").append(NumberToStringUtils.getInstance().intToDouble(bean.bookInfo.wordCount)).append("W字");
        textView_detailsBookSerialDetails.setText(tempWriterProgress);
        textView_hotNumber.setText("" + bean.bookInfo.popularValue);

        // The intro starts collapsed to three lines; resetState(true) is called before setText so
        // the new text is laid out in the collapsed state.
        textView_detailsDes.setExpandLines(3);
        textView_detailsDes.resetState(true);
        // The six leading spaces indent the first line of the intro.
        textView_detailsDes.setText("      " + bean.bookInfo.bookIntro);
    }

    @OnClick({R.id.author_lookkall, R.id.imageView_bookDetailsWhiteBack, R.id.textView_concise_evaluation,
            R.id.textView_fineEvaluation, R.id.relativeLayout_bookDetailLastChapter, R.id.textView_illustratorSetMore,
            R.id.imageView_bookDetailsWhiteShare, R.id.linearLayout_authorView, R.id.imageView_bookDetailCollection
            , R.id.textView_likeNum, R.id.linearLayout_bookDetailsComment, R.id.textView_readNow, R.id.imageView_bookDetailReward})
    public void onClick(View view) {

        // Every tap is dropped unless readBookFastClick returns true, which also gates the
        // recommendation clicks in initData.
        if (Utils.readBookFastClick()) {

            switch (view.getId()) {
                case R.id.textView_readNow:  //阅读
                    Intent readIntent = new Intent(this, ReaderBookActivity.class);
                    readIntent.putExtra("book_id", bookId);
                    readIntent.putExtra("from_type", "BookDetailsActivity");
                    readIntent.putExtra("content_id", "");
                    readIntent.putExtra("isJoinShelf", isJoinShelf);
                    //取阅读记录
                    BookRecordBean recordBean = SettingManager.getInstance().getCurReadProgress(bookId);
                    if (recordBean != null) readIntent.putExtra("order", "" + recordBean.getChapter());
                    else readIntent.putExtra("order", "1");
                    readIntent.putExtra("auto_ai_listen", "");
                    readIntent.putExtra("auto_read_book", "no");
                    readIntent.putExtra("auto_read_book", "false");
                    readIntent.putExtra("position", postion);

                    /**   上报数据    **/
                    if (getBookDetailsBean != null && getBookDetailsBean.bookInfo != null) {
                        ReadeBookBean readeBookBean = new ReadeBookBean();

                        // Each name field is copied only when non-empty, while the ids and site
                        // are copied as they are.
                        if (!TextUtils.isEmpty(getBookDetailsBean.bookInfo.authorName))
                            readeBookBean.setAuthorName(getBookDetailsBean.bookInfo.authorName);
                        readeBookBean.setAuthorId(authorUserId);
                        if (getBookDetailsBean.bookInfo.category_id_1_info != null) {
                            if (!TextUtils.isEmpty(getBookDetailsBean.bookInfo.category_id_1_info.name))
                                readeBookBean.setCategory_name_1(getBookDetailsBean.bookInfo.category_id_1_info.name);
                            readeBookBean.setCategory_id_1(getBookDetailsBean.bookInfo.category_id_1_info.categoryId);
                        }
                        if (getBookDetailsBean.bookInfo.category_id_2_info != null) {
                            if (!TextUtils.isEmpty(getBookDetailsBean.bookInfo.category_id_2_info.name))
                                readeBookBean.setCategory_name_2(getBookDetailsBean.bookInfo.category_id_2_info.name);
                            readeBookBean.setCategory_id_2(getBookDetailsBean.bookInfo.category_id_2_info.categoryId);
                        }
                        if (!TextUtils.isEmpty(getBookDetailsBean.bookInfo.bookTitle))
                            readeBookBean.setBookName(getBookDetailsBean.bookInfo.bookTitle);
                        readeBookBean.setSite(getBookDetailsBean.bookInfo.site);

                        readIntent.putExtra("read_book_report_bean", readeBookBean);
                    }

                    startActivity(readIntent);
                    break;
                case R.id.imageView_bookDetailReward: //打赏 精彩值
                    // A user cannot reward their own book; the check compares the logged-in id
                    // with the author id from the details.
                    String uId1 = UserUtils.getUserId();
                    if (uId1.equals(authorUserId)) {
                        ToastUtils.showShort("不可以打赏自己哟~");
                        return;
                    }
                    UMStatisticsReportUtils.Companion.getInstance().payViewClick("tip_fuceng", this);

                    // The dialog is built on the first tap with both ids present, and the reward
                    // list is requested (reply 1002) on each tap until it has arrived.
                    // Integer.parseInt needs both ids to be numeric strings and throws
                    // NumberFormatException otherwise.
                    if (mRewardBottomDialog == null && !TextUtils.isEmpty(authorUserId)
                            && !TextUtils.isEmpty(bookId)) {
                        // Integer.parseInt needs both ids to be plain decimal numbers.
                        mRewardBottomDialog = new RewardBottomDialog(this, this,
                                Integer.parseInt(authorUserId), Integer.parseInt(bookId),
                                0, 0);
                    }
                    if (mRewardList != null) mRewardBottomDialog.show();
                    else if (mRewardBottomDialog != null)
                        DynamicHttpClient.getInstance().getRewardDialogData(this,
                                listCompositeDisposable, this, true, 1, 8);
                    break;
                case R.id.imageView_bookDetailsWhiteBack: //返回
                    back();
                    break;
                case R.id.imageView_bookDetailsWhiteShare: //分享
                    // Share data comes back under 1012, where the dialog is built or reused.
                    BookNestHttpClient.getInstance().shareBook(this, listCompositeDisposable, this,
                            1012, 1, bookId);
                    break;
                // The heart animation plays on every tap, but the like request is only sent while
                // isLike is false.
                case R.id.textView_likeNum: //点赞
                    if (periscopeLayoutLike1 != null) periscopeLayoutLike1.addHeart();
                    if (!isLike)
                        BookNestHttpClient.getInstance().addBookLike(this, listCompositeDisposable, this,
                                800019, bookId, UserUtils.getUserId());
                    break;
                // Remove takes a list of book ids and answers under 1020; add takes a single id
                // plus the user id and answers under 800021; the local state only changes when
                // those replies arrive.
                case R.id.imageView_bookDetailCollection://书籍收藏 addBookCase
                    if (isCollection) {
                        List<String> bookIdList = new ArrayList<>();
                        bookIdList.add(bookId);
                        BookDetailCancelRequestBean cancelRequestBean = new BookDetailCancelRequestBean();
                        cancelRequestBean.setBookIds(bookIdList);
                        BookNestHttpClient.getInstance().delBookCase(this, listCompositeDisposable, this,
                                1020, cancelRequestBean);
                    } else {
                        BookNestHttpClient.getInstance().addBookCase(this, listCompositeDisposable, this,
                                800021, bookId, UserUtils.getUserId());
                        // The collection log is written when the add request is sent, before its
                        // reply is known.
                        if (getBookDetailsBean != null && getBookDetailsBean.bookInfo != null) //日志上报
                            ALiSLS.getInstance().bookCollection(bookId, getBookDetailsBean.bookInfo.bookTitle);
                    }
                    break;
                case R.id.linearLayout_bookDetailsComment: //书籍评论
                    UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("book_detail", this);

                    // Logged-out users are sent to the login screen; the comment dialog is created
                    // once and reused on later taps.
                    if (UserUtils.isLogin()) {
                        if (mPublishCommentBottomDialog == null)
                            mPublishCommentBottomDialog = new PublishCommentBottomDialog(this, this);
                        mPublishCommentBottomDialog.show();
                    } else startActivity(UserLoginActivity.class);
                    break;
                case R.id.relativeLayout_bookDetailLastChapter: //最近更新
                    Intent intentCatalogB = new Intent(this, CatalogActivity.class);
                    intentCatalogB.putExtra("bookId", bookId);
                    intentCatalogB.putExtra("catalogFrom", "BookDetailsActivity");
                    startActivity(intentCatalogB);
                    break;
                case R.id.linearLayout_authorView: //跳转作者主页
                // Both the author card and the view-all link open the author's personal page with
                // the same id.
                case R.id.author_lookkall:
                    Intent intent = new Intent(this, UserPersonalHomeActivity.class);
                    intent.putExtra("mUserId", "" + authorUserId);
                    startActivity(intent);
                    break;
                case R.id.textView_concise_evaluation: //简评
                    setChoiceness(0);
                    break;
                case R.id.textView_fineEvaluation: //精评
                    setChoiceness(1);
                    break;
                case R.id.textView_illustratorSetMore: //插画集
                    // Needs the loaded details for the title and book id, so the tap does nothing
                    // before 800017 has succeeded.
                    if (getBookDetailsBean != null && getBookDetailsBean.bookInfo != null) {
                        Intent intentLLRes = new Intent(this, IllustrationsActivity.class);
                        intentLLRes.putExtra("title", getBookDetailsBean.bookInfo.bookTitle);
                        intentLLRes.putExtra("bookId", getBookDetailsBean.bookInfo.bookId);
                        startActivity(intentLLRes);
                    }
                    break;

            }
        }
    }

    /**
     * Dispatches each reply by the method code its request was sent with; codes without a case
     * fall to the default branch, which treats the reply as a posted comment.
     */
    @Override
    public void onSuccessful(Object data, int method, Map extras, int total) {
        switch (method) {   //类型
            case 800017: // 书籍详情
                GetBookDetailsBean bean = JsonUtils.getBeanForJson(data, GetBookDetailsBean.class);
                getBookDetailsBean = bean;
                // The Intent flag for the reader is fixed here from the server state and is not
                // updated by later shelf changes.
                if (bean != null) isJoinShelf = bean.bookInfo.isCollect;
                if (bean != null) {
                    initBookData(bean);
                    if (getBookDetailsBean.bookInfo != null)
                        ALiSLS.getInstance().bookDetail(bookId, getBookDetailsBean.bookInfo.bookTitle, postion + "");
                }
                break;
            case 800020: // 作者信息
                relativeLayoutAuthorView.setVisibility(View.VISIBLE);
                linearLayoutAuthorView.setVisibility(View.VISIBLE);
                initAuthorInfo(JsonUtils.getBeanForJson(data, GetAuthorInfoByIdBean.class));
                break;
            case 1013: // 可能喜欢
                List<MayBeInterestedBean> mayBeInterestedBeanList =
                        JsonUtils.getBeanForArrayJson(data, MayBeInterestedBean.class);
                if (mayBeInterestedBeanList == null || mayBeInterestedBeanList.size() == 0) {
                    relativeLayoutInterestView.setVisibility(View.GONE);
                } else {
                    relativeLayoutInterestView.setVisibility(View.VISIBLE);
                    // The same reply fills both the click-lookup list and the adapter, which keeps
                    // adapter positions and list indices in step.
                    mayBeInterestedBeans.addAll(mayBeInterestedBeanList);
                    mayBeInterestedAdapter.setList(mayBeInterestedBeanList);
                }
                break;
            case 800021: // 加入书架
                // After a successful add the button switches to its remove state; two events
                // follow, a shelf refresh and a ShelfEvent with code 9 that carries only this book
                // id.
                isCollection = true;
                imageView_bookDetailCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.library_book_remove_shelf_icon, 0, 0, 0);
                imageView_bookDetailCollection.setText("已加入书架");
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                ToastUtils.showShort("加入书架成功");
                ShelfEvent shelfEvent = new ShelfEvent(9);
                BookInfo shelfBookInfo = new BookInfo();
                shelfBookInfo.book_id = bookId;
                shelfEvent.obj = shelfBookInfo;
                EventBus.getDefault().post(shelfEvent);

                break;
            case 1020: // 移除书架
                // Mirror of the add case: the button goes back to its add state, and a ShelfEvent
                // with code 11 carries this book id to subscribers.
                isCollection = false;
                imageView_bookDetailCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.library_book_add_shelf_icon, 0, 0, 0);
                imageView_bookDetailCollection.setText("加入书架");
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF);
                ShelfEvent shelfEvent1 = new ShelfEvent(11);
                BookInfo shelfBookInfo1 = new BookInfo();
                shelfBookInfo1.book_id = bookId;
                shelfEvent1.obj = shelfBookInfo1;

                EventBus.getDefault().post(shelfEvent1);

                ToastUtils.showShort("移除书架成功");
                break;
            case 800019: // 点赞
                // Marked as liked before the body is checked, so even a non-"success" reply stops
                // further like requests; only "success" adds one to the counter.
                isLike = true;//此用户已经点赞
                if (JsonUtils.getBeanForJson(data, String.class).equals("success")) {
                    //点击热数刷新
                    mTotalLikeNum += 1;
                    textViewLikeNum.setText(mTotalLikeNum + "人点赞");
                }
                break;
            case 800026: // 章节列表
                // Opens the reader at a chapter picked from the first item of the chapter list, or
                // shows a toast when the list is empty; a null list ends the case silently.
                GetAllChapterResponeBean beanAC = JsonUtils.getBeanForJson(data, GetAllChapterResponeBean.class);
                if (beanAC.result.data == null) break;
                if (beanAC.result.data.size() == 0) {
                    ToastUtil.showMessage("当前书籍没有章节可看");
                } else {
                    Intent readIntent = new Intent(this, ReaderBookActivity.class);
                    readIntent.putExtra("book_id", bookId);
                    readIntent.putExtra("book_title", "");
                    readIntent.putExtra("from_type", "BookDetailsActivity");
                    readIntent.putExtra("content_id", "");
                    readIntent.putExtra("isJoinShelf", isJoinShelf);
                    readIntent.putExtra("order",
                            beanAC.result.data.get(0).sort < 0 ? "" + beanAC.result.data.get(0).sort : "1");
                    readIntent.putExtra("auto_ai_listen", "");
                    readIntent.putExtra("auto_read_book", "no");
                    readIntent.putExtra("auto_read_book", "false");
                    readIntent.putExtra("position", postion);
                    startActivity(readIntent);
                }
                break;
            case 1006: // 打赏
                // A gift reply; when coins were spent this leads to a 1005 account refresh.
                setRewardSuccessData(extras);
                break;
            case 1002: // 获取打赏数据
                // Stores the reward options and then requests account info, so the dialog is shown
                // from the 1005 branch once the balance is known.
                getRewardData(data);
                break;
            case 1005: // 用户账户信息
                // The account info is saved locally first; the dialog opens only when this refresh
                // was not caused by a finished paid reward, and since isRewardSuccess is never set
                // back to false, after one paid reward later 1005 replies only save the balance.
                MMKVUserManager.getInstance().saveUserAccountInfo(((UserAccountInfoBean) data));
                if (!isRewardSuccess) mRewardBottomDialog.show();
                break;
            default: // 评论
                // Any code without its own case is taken as a posted comment; getIsPithy selects
                // the matching pager page, 0 or 1, and that fragment reloads its list.
                DynamicCommentBean commentBean = (DynamicCommentBean) data;
                if (bookCommentFragmentPagerAdapter != null && commentBean != null)
                    ((BookDetailsCommentFragment) bookCommentFragmentPagerAdapter.getItem(commentBean.getIsPithy()))
                            .refreshCommentData(commentBean.getIsPithy());
                ToastUtils.showShort("评论成功");
                break;
            // Reached by its own code 1012 even though it is written after default; the dialog is
            // built from the first share reply only, and later taps reuse it with that same data.
            case 1012: // 分享
                ShareBean shareBean = JsonUtils.getBeanForJson(data, ShareBean.class);
                if (shareDialog == null)
                    shareDialog = new ShareDialog(BookDetailsActivity.this, this, shareBean);
                shareDialog.show();
                break;
        }
    }

    @Override
    public void onFail(String tip, int method, Map extras) {
        // The base handling runs first; the cases below add the page-specific reaction for each
        // failed request.
        super.onFail(tip, method, extras);
        switch (method) {
            // A failed detail request hides the book body and shows the failure view with the
            // server's message.
            case 800017:
                relativeLayout_bookDetalis.setVisibility(View.GONE);
                customEmptyView_bookDetailEmpty.setFailView(tip);
                break;
            // Code -1 shows the local sensitive-words message instead of the server tip.
            case -1:
                ToastUtils.showShort(getString(R.string.comment_sensitive_words));
                break;
            default:
                ToastUtils.showShort(tip);
                break;
        }
    }

    /**
     * 获取打赏数据
     *
     * @param data
     */
    private void getRewardData(Object data) {
        // The reply is turned back into JSON and parsed as a list of reward options; a null list
        // leaves mRewardList null, so the next reward tap asks again.
        String strJson = JsonUtils.bean2Json(data);
        List<MainRewardDialogBean> list =
                JsonUtils.json2ArrayByFastJson(strJson, MainRewardDialogBean.class);
        mRewardList = list;
        if (list != null) {
            mRewardBottomDialog.setRewardList(list);
            UserHttpClient.getInstance().getUserAccountInfo(this,
                    listCompositeDisposable, this, false);
        }
    }

    /**
     * Fills the author card; an isApprove of 0 hides the badge, 1 shows it, and any other value
     * leaves it unchanged.
     */
    private void initAuthorInfo(GetAuthorInfoByIdBean authorInfoByIdBean) {
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, authorInfoByIdBean.headimgurl,
                shapeImageView_bookDetailAuthorImage);
        texView_bookDetailAuthorName.setText(authorInfoByIdBean.userName == null ? "" :
                authorInfoByIdBean.userName);
        if (authorInfoByIdBean.isApprove == 0) {
            imageView_bookDetailAuthorIdentity.setVisibility(View.GONE);
        } else if (authorInfoByIdBean.isApprove == 1) {
            imageView_bookDetailAuthorIdentity.setVisibility(View.VISIBLE);
        }
        textView_bookDetailAuthorBookTitle.setText("代表作：" + (authorInfoByIdBean.bookTitle == null ? "" : authorInfoByIdBean.bookTitle));
        textView_bookDetailAuthorFans.setText("粉丝：" + authorInfoByIdBean.fansNum + "");
        textView_bookDetailAuthorRealFans.setText("真爱粉：" + authorInfoByIdBean.realFansNum + "");
        textView_bookDetailAuthorMiaoCoin.setText("喵币：" + authorInfoByIdBean.totalCoinReward + "");

        //上报日志
        UMStatisticsReportUtils.Companion.getInstance().bookDetailViewClick(getBookDetailsBean.bookInfo.bookTitle, "" + bookId,
                "" + authorUserId, authorInfoByIdBean.userName,
                getBookDetailsBean.bookInfo.site == 1 ? "man" : "women",
                getBookDetailsBean.bookInfo.category_id_1_info.name,
                getBookDetailsBean.bookInfo.category_id_2_info.name,
                this);
    }

    /**
     * Called by the comment pages with their counts; for example 12 short reviews give the tab
     * label "简评（12）".
     */
    @Override //刷新页面调取
    public void commentNum(int number) {
        textView_concise_evaluation.setText("简评（" + number + "）");
    }

    @Override
    public void rewardNum(int number) {
        textView_fineEvaluation.setText("精评（" + number + "）");
    }

    /**
     * Called by the comment dialog; the reply to the add request returns through the default
     * branch of onSuccessful, which refreshes the matching comment page.
     */
    @Override
    public void sendComment(String commentValue, int isPithy, int position, String commentType) {
        // The log is sent only when details are loaded, and each category field is checked for
        // null before use.
        if (getBookDetailsBean != null && getBookDetailsBean.bookInfo != null) {
            //上报日志
            UMStatisticsReportUtils.Companion.getInstance().contentComment(getBookDetailsBean.bookInfo.bookTitle,
                    "" + getBookDetailsBean.bookInfo.bookId,
                    authorUserId,
                    getBookDetailsBean.bookInfo.authorName,
                    "novel", "",
                    getBookDetailsBean.bookInfo.category_id_1_info != null ? (getBookDetailsBean.bookInfo.category_id_1_info.site == 1 ?
                            "man"
                            : "woman") : "",
                    getBookDetailsBean.bookInfo.category_id_1_info != null ?
                            getBookDetailsBean.bookInfo.category_id_1_info.name : "",
                    getBookDetailsBean.bookInfo.category_id_2_info != null ?
                            getBookDetailsBean.bookInfo.category_id_2_info.name : "",
                    this);
        }

        DynamicHttpClient.getInstance().addDynamicComment(this,
                listCompositeDisposable, this, true,
                bookId, null, null, commentValue, "",
                2, 0, -1);
    }


    /**
     * Shows the toast for every gift reply, but refreshes the balance and marks the reward as done
     * only when jade or coin costs were above zero, for example mJqCost 0 and mMbCost 10.
     */
    private void setRewardSuccessData(Map<String, Object> extras) {
        ToastUtils.showShort("打赏成功");
        if (mJqCost > 0 || mMbCost > 0) {
            isRewardSuccess = true;
            UserHttpClient.getInstance().getUserAccountInfo(this,
                    listCompositeDisposable, this, false);
        }
    }

    /**
     * Runs on the main thread because it changes views; it keeps the button and isCollection in
     * step when the shelf changes on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(EventCollection eventCollection) {
        if (!eventCollection.isCollection) {
            imageView_bookDetailCollection.setText("加入书架");
            imageView_bookDetailCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.library_book_add_shelf_icon, 0, 0, 0);
        } else {
            imageView_bookDetailCollection.setText("已加入书架");
            imageView_bookDetailCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.library_book_remove_shelf_icon, 0, 0, 0);
        }
        isCollection = eventCollection.isCollection;
    }

    /**
     * Closes the share dialog on success and logs the share type under the book_detail page name.
     */
    @Override //分享
    public void shareSuccess(String type) {
        ToastUtils.showShort("分享成功");
        if (shareDialog != null) shareDialog.cancel();
        //上报日志
        UMStatisticsReportUtils.Companion.getInstance().pageShare(type, "book_detail", this);


    }

    @Override
    public void shareCancel() {
        ToastUtils.showShort("取消分享");
    }

    @Override
    public void shareError() {
        ToastUtils.showShort("分享失败");
    }


}
