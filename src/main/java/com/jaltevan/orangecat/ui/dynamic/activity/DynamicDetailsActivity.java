/*
 * Shows one dynamic post in detail: its author, text, images, linked book, like, comment and
 * reward counts, and a two-page pager of comments and rewards. The header comes either from a
 * dynamic id in the intent, fetched and returned as request code 4008, or from a serialized
 * DynamicRecommendBean passed in. setHeadData then renders it and builds the pager. Every network
 * result returns through onSuccessful and is routed by request code. Taps send requests whose
 * responses change mDetailsHeadBean in place, update the views and post the bean on EventBus.
 * Dialogs are built lazily and reused, and follow and login changes are kept in flags that onPause
 * and onResume act on.
 */
package com.jaltevan.orangecat.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.applog.tracker.Tracker;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserFollowEventBean;
import com.jaltevan.model.user.UserLoginEventBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicDetailsFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.artist.dialog.ArtistEditBottomDialog;
import com.jaltevan.orangecat.ui.artist.dialog.ShareDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsCommentFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsRewardFragment;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.ActivityUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;
import com.jaltevan.orangecat.view.shadow.ShadowLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 动态详情界面
 */
public class DynamicDetailsActivity extends BaseActivity implements HomeContract.PublishCommentView, HomeContract.DetailsShareView, HomeContract.RewardView, HomeContract.DetailsEditView, HomeContract.CommentRewardNumView {

    @BindView(R.id.textView_sendContent)
    public TextView textViewSendContent;
    @BindView(R.id.textView_commentNum)
    public TextView textViewCommentNum;
    @BindView(R.id.linearLayout_illustrationPic)
    public LinearLayout linearLayoutIllustrationPic;
    @BindView(R.id.circleImageView_userHead)
    public ImageView circleImageViewUserHead;
    @BindView(R.id.textView_sendDate)
    public TextView textViewSendDate;
    @BindView(R.id.textView_likeNum)
    public TextView textViewLikeNum;
    @BindView(R.id.textView_rewardNum)
    public TextView textViewRewardNum;
    @BindView(R.id.imageView_tagPic)
    public ShapeableImageView imageViewTagPic;
    @BindView(R.id.textView_tagTitle)
    public TextView textViewTagTitle;
    @BindView(R.id.textView_tagDes)
    public TextView textViewTagDes;
    @BindView(R.id.relativeLayout_bookView)
    public ShadowLayout relativeLayoutBookView;
    @BindView(R.id.textView_followBtn)
    public TextView textViewFollowBtn;
    @BindView(R.id.viewPager_dynamic_details)
    public ViewPager viewPagerDynamicDetails;
    @BindView(R.id.imageView_dynamic_share)
    public ImageView imageViewDynamicShare;
    @BindView(R.id.imageView_dynamic_like)
    public ImageView imageViewDynamicLike;
    @BindView(R.id.imageView_dynamic_reward)
    public ImageView imageViewDynamicReward;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;
    @BindView(R.id.imageView_moreIcon)
    public ImageView imageViewMoreIcon;
    @BindView(R.id.textView_userName)
    public TextView textViewUserName;
    @BindView(R.id.imageView_userStatusLevel)
    public ImageView imageViewUserStatusLevel;
    @BindView(R.id.imageView_userStatusAuthor)
    public ImageView imageViewUserStatusAuthor;
    @BindView(R.id.imageView_userStatusDraw)
    public TextView imageViewUserStatusDraw;
    @BindView(R.id.periscopeLayout_like1)
    public PeriscopeLayout periscopeLayoutLike1;
    @BindView(R.id.periscopeLayout_like2)
    public PeriscopeLayout periscopeLayoutLike2;
    /**
     * Shown or hidden together with the reward tab and the reward button in setHeadData.
     */
    @BindView(R.id.view_reward_line)
    public View viewRewardLine;

    /**
     * Holds the header state that the like, comment and reward handlers change in place before
     * posting it. Before each post they set refreshType: 0 for a like, 1 for a comment and 2 for a
     * reward.
     */
    public DynamicRecommendBean mDetailsHeadBean;//头部信息
    public DynamicDetailsFragmentPagerAdapter dynamicDetailsFragmentPagerAdapter;

    /**
     * 0 means the comment page and 1 the reward page. setCommentTitle and setRewardTitle set it
     * before they move the pager.
     */
    public int mCurPos;//当前位置

    public PublishCommentBottomDialog mPublishCommentBottomDialog;//发布评论弹框
    public RewardBottomDialog mRewardBottomDialog;//打赏弹框
    /**
     * Stays null until the first reward list response is parsed. While it is null, a reward tap
     * sends a request instead of showing the dialog.
     */
    public List<MainRewardDialogBean> mRewardList;//打赏数据源

    public ShareDialog dynamicDetailsShareBottomDialog;
    /**
     * Filled by the first 1012 response. Later share taps reuse it and send no new request.
     */
    public ShareBean mShareBean;

    public ArtistEditBottomDialog mArtistEditBottomDialog;
    /**
     * Costs of the last reward choice, stored by rewardBtn. setRewardSuccessData reads them to
     * decide whether to refresh the account.
     */
    public int mJqCost;
    public int mMbCost;
    public String mDynamicId;//动态Id
    /**
     * This one list is reused. setIllustrationView clears it rather than replacing it, and the
     * preview intents are given this list.
     */
    public ArrayList<String> mFileNamelist;//图片数据
    /**
     * Only the 1007 response sets it. While it is true, every onPause posts the follow broadcasts.
     */
    public boolean isChangeFollow;//是否修改关注
    /**
     * Follow state string "0", "1" or "2" as stored by setFollowBtn. While it is empty, follow
     * taps send nothing.
     */
    public String followType;//关注类型
    /**
     * Set by the REFRESH_LOGIN_FOLLOW_BTN event and consumed by the next onResume.
     */
    public boolean isLoginChange;//是否登录改变
    /**
     * Once a paid reward succeeds, later account responses (1005) refresh the stored account
     * without reopening the reward sheet.
     */
    public boolean isRewardSuccess;//是否打赏成功
    /**
     * Passed to the pager adapter when setHeadData builds it.
     */
    public String mCommentId;//到评论页的评论id
    public BaseTwoBtnDialog baseTwoBtnDialog;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_details_activity;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Super writes into a throwaway Bundle instead of outState, so nothing the superclass
        // saves reaches the restored state after the activity is recreated.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Same as the single-argument overload: the superclass state goes into a fresh Bundle and
        // is not kept.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void initView() {
        // Dark status bar icons suit the light F9F9F9 status bar color. Setting that color
        // requires API 21 or higher, hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }
        setTitleImg(R.drawable.main_black_back_icon, "动态详情", -1);
        // Selects the comment tab style and sets mCurPos to 0 before any adapter exists.
        // setHeadData repeats this once the pager has pages.
        setCommentTitle();
        linearLayoutIllustrationPic.setOrientation(LinearLayout.VERTICAL);
        // Only pull-to-refresh is used. Paging is left to the fragments.
        smartRefreshLayoutBaseList.setEnableLoadMore(false);
        // The refresh is marked finished as soon as the page is asked to reload; it does not wait
        // for the data. Before setHeadData has built the adapter, a pull only finishes the
        // indicator.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            if (dynamicDetailsFragmentPagerAdapter != null) {
                // mCurPos decides which page reloads: 0 for comments, 1 for rewards.
                Fragment item = dynamicDetailsFragmentPagerAdapter.getItem(mCurPos);
                if (item instanceof DynamicDetailsCommentFragment) {
                    ((DynamicDetailsCommentFragment) item).setNewData();
                } else if (item instanceof DynamicDetailsRewardFragment) {
                    ((DynamicDetailsRewardFragment) item).setNewData();
                }
            }
            smartRefreshLayoutBaseList.finishRefresh();
        });
    }

    @Override
    public void initData() {
        // Hidden until setHeadData decides whether this author can be rewarded.
        textViewRewardNum.setVisibility(View.GONE);
        if (getIntent() != null) {
            mDetailsHeadBean = (DynamicRecommendBean) getIntent().getSerializableExtra("mDetailsHeadBean");
            mDynamicId = getIntent().getStringExtra("dynamicId");
            mCommentId = getIntent().getStringExtra("commentId");
        }
        // A dynamic id wins over a passed bean. The bean is rendered directly only when no id was
        // given.
        if (!TextUtils.isEmpty(mDynamicId)) {
            //走接口设置头部数据
            DynamicHttpClient.getInstance().getDynamicDetails(this, listCompositeDisposable, this, false, mDynamicId);
        } else if (mDetailsHeadBean != null) {
            setHeadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isChangeFollow) {
            if (mDetailsHeadBean != null) {
                // The author id and the current followType go out together. This activity also
                // subscribes to UserFollowEventBean, so its own post comes back and calls
                // setFollowBtn with the same value.
                EventBus.getDefault().post(new UserFollowEventBean(mDetailsHeadBean.getUserId() + "", followType));
            }
            EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_FOLLOW);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads once setHeadData has built the adapter, which means the header has loaded
        // at least once. A login change seen before that is dropped by the reset below.
        if (isLoginChange && dynamicDetailsFragmentPagerAdapter != null) {
            //走接口设置头部数据
            if (!TextUtils.isEmpty(mDynamicId)) {
                DynamicHttpClient.getInstance().getDynamicDetails(this, listCompositeDisposable, this, false, mDynamicId);
            } else if (mDetailsHeadBean != null && !TextUtils.isEmpty(mDetailsHeadBean.getDynamicId() + "")) {
                // Launched with a bean only, mDynamicId is empty, so the id comes from the bean
                // itself.
                DynamicHttpClient.getInstance().getDynamicDetails(this, listCompositeDisposable, this, false, mDetailsHeadBean.getDynamicId() + "");
            }
        }
        // Cleared on every resume, so one login change triggers at most one reload.
        isLoginChange = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy. Events in between reach the three refreshEventBus
        // overloads, which are chosen by event type and run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The comment dialog exists only if the comment button was tapped while logged in.
        if (mPublishCommentBottomDialog != null) {
            mPublishCommentBottomDialog.clearView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map extraData, int tag) {
        // Any response whose data serializes to an empty string is ignored, whatever its request
        // code.
        if (TextUtils.isEmpty(JsonUtils.bean2Json(data))) return;
        switch (requestCode) {
            case 1004:
            case 1007:
                //关注状态
                if (requestCode == 1007) {
                    isChangeFollow = true;
                }
                // Both codes carry a follow-state string. Only 1007 sets isChangeFollow, so only
                // 1007 leads to the broadcasts in onPause.
                setFollowBtn((String) data);
                break;
            case 4008:
                //动态详情数据
                mDetailsHeadBean = JsonUtils.json2Bean(JsonUtils.bean2Json(data), DynamicRecommendBean.class);
                if (mDetailsHeadBean != null) {
                    setHeadData();
                }
                break;
            case 4003:
                //点赞
                if (extraData != null && mDetailsHeadBean != null) {
                    // The liked count is the extraData likeNum plus one. For example, likeNum 12
                    // shows "13人点赞" and the selected like icon.
                    int likeNum = (int) extraData.get("likeNum");
                    mDetailsHeadBean.setLike(true);
                    mDetailsHeadBean.setLikeNum(likeNum + 1);
                    mDetailsHeadBean.setRefreshType(0);
                    textViewLikeNum.setText(mDetailsHeadBean.getLikeNum() + "人点赞");
                    imageViewDynamicLike.setSelected(mDetailsHeadBean.isLike());
                    EventBus.getDefault().post(mDetailsHeadBean);
                }
                break;
            case 4005:
                //评论
                setCommentSuccess(extraData, (DynamicCommentBean) data);
                break;
            case 1006:
                //打赏成功
                setRewardSuccessData(extraData);
                break;
            case 1005:
                //个人账户数据
                MMKVUserManager.getInstance().saveUserAccountInfo((UserAccountInfoBean) data);
                // Reached both from the reward-list chain and after a paid reward. isRewardSuccess
                // tells the two apart, so the sheet opens only in the first case.
                if (!isRewardSuccess) {
                    mRewardBottomDialog.show();
                }
                break;
            case 1002:
                //获取打赏的列表数据
                getRewardData(data);
                break;
            case 1012:
                //获取分享的参数
                mShareBean = JsonUtils.getBeanForJson(data, ShareBean.class);
                // The dialog keeps the bean it was built with. A later 1012 response replaces
                // mShareBean but not the dialog's bean.
                if (dynamicDetailsShareBottomDialog == null) {
                    dynamicDetailsShareBottomDialog = new ShareDialog(this, this, mShareBean);
                }
                dynamicDetailsShareBottomDialog.show();
                break;
            case 4010:
                //删除动态
                ToastUtils.showShort("删除成功");
                // Other lists are told to refresh before this screen closes, so the deleted
                // dynamic drops out of them.
                EventBus.getDefault().post(RefreshEvent.REFRESH_DYNAMIC_LIST);
                finish();
                break;
        }

    }

    @Override
    public void onFail(String message, int requestCode, Map extraData) {
        // A request code of -1 shows the app's sensitive-words message instead of the server
        // message.
        if (requestCode != -1) {
            ToastUtils.showShort(message);
        } else {
            ToastUtils.showShort(getString(R.string.comment_sensitive_words));
        }
    }

    @OnClick({R.id.circleImageView_userHead, R.id.textView_rewardNum,
            R.id.textView_commentNum, R.id.textView_likeNum,
            R.id.imageView_dynamic_reward, R.id.imageView_dynamic_share,
            R.id.textView_dynamic_details_comment, R.id.textView_followBtn,
            R.id.imageView_moreIcon, R.id.relativeLayout_bookView, R.id.imageView_dynamic_like})
    public void onViewClicked(View view) {
        // Each bound view id has its own case. Most cases check mDetailsHeadBean first, because it
        // stays null until the header loads.
        switch (view.getId()) {
            case R.id.circleImageView_userHead:
                //跳转到个人首页
                if (mDetailsHeadBean != null) {
                    if (mDetailsHeadBean.getCatUser() != null) {
                        Intent intent = new Intent(this, UserPersonalHomeActivity.class);
                        intent.putExtra("mHeadBean", mDetailsHeadBean.getCatUser());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.imageView_dynamic_like:
                //点赞
                periscopeLayoutLike2.addHeart();
                if (mDetailsHeadBean != null) {
                    if (!mDetailsHeadBean.isLike()) {
                        DynamicHttpClient.getInstance().setLikeData(this, listCompositeDisposable, this, false, mDetailsHeadBean.getDynamicId(), mDetailsHeadBean.getPos(), mDetailsHeadBean.getLikeNum());
                    }
                }
                break;
            case R.id.textView_commentNum:
                //评论切换
                if (mCurPos != 0) {
                    setCommentTitle();
                }
                break;
            case R.id.textView_rewardNum:
                //打赏切换
                if (mCurPos != 1) {
                    setRewardTitle();
                }
                break;
            case R.id.imageView_dynamic_reward:
                //打赏
                if (mDetailsHeadBean != null) {
                    // Both ids are compared as strings, so the author's own dynamic cannot be
                    // rewarded.
                    if (UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "")) {
                        ToastUtils.showShort("不可以打赏自己哟~");
                        return;
                    }
                    UMStatisticsReportUtils.Companion.getInstance().payViewClick("tip_fuceng", this);
                    // On the first tap the dialog is built, but mRewardList is still null, so the
                    // dialog is not shown here. It is shown by the 1005 response after the chain
                    // 1002, then getRewardData, then account info. Until the list has loaded, each
                    // tap requests it again; after that, taps show it right away.
                    if (mRewardBottomDialog == null) {
                        mRewardBottomDialog = new RewardBottomDialog(this, this, mDetailsHeadBean.getUserId(), mDetailsHeadBean.getDynamicId(), 2, mDetailsHeadBean.getRewardNum());
                    }
                    // Each tap starts the sheet from the page's current reward count.
                    mRewardBottomDialog.setmRewardTotalNum(mDetailsHeadBean.getRewardNum());
                    if (mRewardList != null) {
                        mRewardBottomDialog.show();
                    } else {
                        //获取打赏的弹框数据
                        DynamicHttpClient.getInstance().getRewardDialogData(this, listCompositeDisposable, this, true, 1, 8);
                    }
                }
                break;
            case R.id.imageView_dynamic_share:
                //分享
                if (mShareBean != null) {
                    if (dynamicDetailsShareBottomDialog == null) {
                        dynamicDetailsShareBottomDialog = new ShareDialog(this, this, mShareBean);
                    }
                    dynamicDetailsShareBottomDialog.show();
                } else {
                    // With no share data yet, this requests it under code 1012. The response both
                    // caches the bean and opens the dialog. The id comes from the bean when
                    // mDynamicId is empty.
                    BookNestHttpClient.getInstance().shareBook(this, listCompositeDisposable, this, 1012, 3, TextUtils.isEmpty(mDynamicId) ? mDetailsHeadBean.getDynamicId() + "" : mDynamicId);
                }
                break;
            case R.id.textView_dynamic_details_comment:
                //发布评论
                UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("dongtai_detail", this);
                // Logged-out users are sent to the login screen instead of the comment dialog.
                if (UserUtils.isLogin()) {
                    if (mPublishCommentBottomDialog == null) {
                        mPublishCommentBottomDialog = new PublishCommentBottomDialog(this, this);
                    }
                    mPublishCommentBottomDialog.show();
                } else {
                    startActivity(UserLoginActivity.class);
                }
                break;
            case R.id.textView_followBtn:
                //关注
                if (UserUtils.isLogin()) {
                    // Logged-out users start login with tag 1000002. A UserLoginEventBean carrying
                    // that tag later resumes the follow through setFollowLogin(2).
                    setFollowLogin(1);
                } else {
                    ActivityUtils.startLoginActivity(this, 1000002);
                }
                break;
            case R.id.imageView_moreIcon:
                //编辑弹框
                if (mArtistEditBottomDialog == null) {
                    // Mode 2 is passed to the edit dialog. Only delDetails does anything here,
                    // since editDetails is empty.
                    mArtistEditBottomDialog = new ArtistEditBottomDialog(this, this, 2);
                }
                mArtistEditBottomDialog.show();
                break;
            case R.id.relativeLayout_bookView:
                //跳转到书籍详情
                if (mDetailsHeadBean != null) {
                    // The book id comes from the head bean's getBookId, not from getAppBook.
                    Intent intent = new Intent(mContext, BookDetailsActivity.class);
                    intent.putExtra("bookId", mDetailsHeadBean.getBookId() + "");
                    startActivity(intent);
                }
                break;
            case R.id.textView_likeNum:
                //点赞
                periscopeLayoutLike1.addHeart();
                if (mDetailsHeadBean != null) {
                    if (!mDetailsHeadBean.isLike()) {
                        DynamicHttpClient.getInstance().setLikeData(this, listCompositeDisposable, this, false, mDetailsHeadBean.getDynamicId(), mDetailsHeadBean.getPos(), mDetailsHeadBean.getLikeNum());
                    }
                }
                break;
        }
    }

    /**
     * Needs mDetailsHeadBean to be non-null, and both callers check this. It may run more than
     * once (initData, and each 4008 response), and each run rebuilds the pager adapter.
     */
    private void setHeadData() {
        //按是否本人的动态显示控件
        imageViewMoreIcon.setVisibility(UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "") ? View.VISIBLE : View.GONE);
        textViewFollowBtn.setVisibility(UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "") ? View.GONE : View.VISIBLE);
        // Reward controls are hidden for the viewer's own dynamic and for authors whose identity
        // is 0. The same condition drives the next two lines.
        textViewRewardNum.setVisibility(UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "") || (mDetailsHeadBean.getCatUser() != null && mDetailsHeadBean.getCatUser().getIdentity() == 0) ? View.GONE : View.VISIBLE);
        imageViewDynamicReward.setVisibility(UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "") || (mDetailsHeadBean.getCatUser() != null && mDetailsHeadBean.getCatUser().getIdentity() == 0) ? View.GONE : View.VISIBLE);
        viewRewardLine.setVisibility(UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "") || (mDetailsHeadBean.getCatUser() != null && mDetailsHeadBean.getCatUser().getIdentity() == 0) ? View.GONE : View.VISIBLE);
        // The follow status is requested only for someone else's dynamic. Its 1004 response sets
        // the follow button through setFollowBtn.
        if (!UserUtils.getUserId().equals(mDetailsHeadBean.getUserId() + "")) {
            //是否关注
            UserHttpClient.getInstance().isFollowAuthor(this, listCompositeDisposable, this, false, mDetailsHeadBean.getUserId() + "");
        }

        //设置头像
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, mDetailsHeadBean.getCatUser() != null ? mDetailsHeadBean.getCatUser().getHeadimgurl() : "", circleImageViewUserHead);
        //设置用户昵称
        textViewUserName.setText(mDetailsHeadBean.getCatUser() != null ? mDetailsHeadBean.getCatUser().getUserName() : "");
        //设置发布时间
        textViewSendDate.setText(mDetailsHeadBean.convertCreatetime);
        //设置动态文字
        textViewSendContent.setText(mDetailsHeadBean.getDynamicText());
        // An empty text collapses the text view instead of leaving a blank line.
        textViewSendContent.setVisibility(!TextUtils.isEmpty(mDetailsHeadBean.getDynamicText()) ? View.VISIBLE : View.GONE);
        //设置图片集合
        if (!TextUtils.isEmpty(mDetailsHeadBean.getPictureUrl())) {
            setIllustrationView();
        } else {
            linearLayoutIllustrationPic.setVisibility(View.GONE);
        }
        //点赞数量
        textViewLikeNum.setText(mDetailsHeadBean.getLikeNum() + "人点赞");
        textViewLikeNum.setSelected(true);
        imageViewDynamicLike.setSelected(mDetailsHeadBean.isLike());
        //书籍信息
        if (mDetailsHeadBean.getAppBook() != null && !TextUtils.isEmpty(mDetailsHeadBean.getAppBook().getBookId())) {
            relativeLayoutBookView.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(this, mDetailsHeadBean.getAppBook().getCoverUrl(), imageViewTagPic, false);
            textViewTagTitle.setText(mDetailsHeadBean.getAppBook().getBookTitle());
            // The line is hidden only when both author name and category are empty.
            textViewTagDes.setVisibility((TextUtils.isEmpty(mDetailsHeadBean.getAppBook().getAuthorName()) && TextUtils.isEmpty(mDetailsHeadBean.getAppBook().category_name_2)) ? View.GONE : View.VISIBLE);
            // Both present gives "author    |   category", for example "Ann    |   Fantasy".
            // Otherwise the line shows whichever one is present.
            textViewTagDes.setText(!TextUtils.isEmpty(mDetailsHeadBean.getAppBook().getAuthorName()) && !TextUtils.isEmpty(mDetailsHeadBean.getAppBook().category_name_2) ? mDetailsHeadBean.getAppBook().getAuthorName() + "    |   " + mDetailsHeadBean.getAppBook().category_name_2
                    : !TextUtils.isEmpty(mDetailsHeadBean.getAppBook().getAuthorName()) ? mDetailsHeadBean.getAppBook().getAuthorName()
                    : mDetailsHeadBean.getAppBook().category_name_2);
        } else {
            relativeLayoutBookView.setVisibility(View.GONE);
        }
        //vip 显示
        imageViewUserStatusLevel.setVisibility(mDetailsHeadBean.getCatUser() != null && mDetailsHeadBean.getCatUser().isVip == 1 ? View.VISIBLE : View.GONE);
        //作者、画师
        if (mDetailsHeadBean.getCatUser() != null && !TextUtils.isEmpty(mDetailsHeadBean.getCatUser().getIdentity() + "")) {
            // 0 shows no badge, 1 the author badge, 2 the draw badge, and 3 both. Any other value
            // leaves both badges as they were.
            switch (mDetailsHeadBean.getCatUser().getIdentity()) {
                case 0:
                    imageViewUserStatusAuthor.setVisibility(View.GONE);
                    imageViewUserStatusDraw.setVisibility(View.GONE);
                    break;
                case 1:
                    imageViewUserStatusAuthor.setVisibility(View.VISIBLE);
                    imageViewUserStatusDraw.setVisibility(View.GONE);
                    break;
                case 2:
                    imageViewUserStatusAuthor.setVisibility(View.GONE);
                    imageViewUserStatusDraw.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imageViewUserStatusAuthor.setVisibility(View.VISIBLE);
                    imageViewUserStatusDraw.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            imageViewUserStatusAuthor.setVisibility(View.GONE);
            imageViewUserStatusDraw.setVisibility(View.GONE);
        }

        //设置viewPager
        dynamicDetailsFragmentPagerAdapter = new DynamicDetailsFragmentPagerAdapter(getSupportFragmentManager(), mDetailsHeadBean, null,
                mDetailsHeadBean.getUserId(), mDetailsHeadBean.getDynamicId(), 2, mCommentId);
        viewPagerDynamicDetails.setAdapter(dynamicDetailsFragmentPagerAdapter);
        // Each rebuild returns to the comment page.
        setCommentTitle();
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild the comment or reward fragment.
        viewPagerDynamicDetails.setOffscreenPageLimit(2);
        viewPagerDynamicDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // setCommentTitle and setRewardTitle set mCurPos before calling setCurrentItem.
                // This check then stops onPageSelected from applying the same title again.
                if (mCurPos != position) {
                    mCurPos = position;
                    if (mCurPos == 0) {
                        setCommentTitle();
                    } else {
                        setRewardTitle();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * requestCode 1 comes from a follow tap and can follow or unfollow. Code 2 comes after login
     * and can only follow, so logging in never unfollows an author who is already followed.
     */
    private void setFollowLogin(int requestCode) {
        if (!TextUtils.isEmpty(followType)) {
            if (followType.equals("0") && mDetailsHeadBean != null) {
                //关注
                UserHttpClient.getInstance().addFollowAuthor(this, listCompositeDisposable, this, false, mDetailsHeadBean.getUserId() + "", -1);
            } else {
                // States "1" and "2" both go to the unfollow path.
                if (requestCode != 2 && mDetailsHeadBean != null) {
                    //取消关注
                    UserHttpClient.getInstance().cancleFollowAuthor(this, listCompositeDisposable, this, false, mDetailsHeadBean.getUserId() + "", -1);
                }
            }
        }
    }

    /**
     * 设置关注状态
     */
    private void setFollowBtn(String result) {
        // Any string is stored in followType. Values other than "0", "1" and "2" leave the
        // button's look unchanged.
        followType = result;
        switch (result) {
            case "0":
                //关注
                textViewFollowBtn.setBackgroundResource(R.drawable.user_add_follow_btn);
                textViewFollowBtn.setText("+ 关注");
                textViewFollowBtn.setTextColor(0xFF222222);
                break;
            case "1":
                //已关注
                textViewFollowBtn.setBackgroundResource(R.drawable.user_have_follow_btn);
                textViewFollowBtn.setText("已关注");
                textViewFollowBtn.setTextColor(0xFF999999);
                break;
            case "2":
                //互相关注
                textViewFollowBtn.setBackgroundResource(R.drawable.user_each_follow_btn);
                textViewFollowBtn.setText("互相关注");
                textViewFollowBtn.setTextColor(0xFF999999);
                break;
        }
    }

    /**
     * 设置图集
     */
    private void setIllustrationView() {
        linearLayoutIllustrationPic.setVisibility(View.VISIBLE);
        if (mFileNamelist == null) {
            mFileNamelist = new ArrayList<>();
        } else {
            mFileNamelist.clear();
        }
        String pictureUrl = mDetailsHeadBean.getPictureUrl();
        // String.split drops trailing empty pieces. "a,b," gives two URLs, "a,,b" gives three with
        // an empty middle one, and "," gives none.
        String[] split = pictureUrl.split(",");
        for (int i = 0; i < split.length; i++) {
            mFileNamelist.add(split[i]);
        }
        // An all-comma string leaves the list empty, and then the old views are not removed.
        if (mFileNamelist.size() > 0) {
            linearLayoutIllustrationPic.removeAllViews();
            //添加图片
            for (String fileName : mFileNamelist) {
                View view = LayoutInflater.from(this).inflate(R.layout.dynamic_illustration_pic_details, linearLayoutIllustrationPic,
                        false);
                ImageView imageViewIllustrationPic = view.findViewById(R.id.imageView_illustration_pic);
                imageViewIllustrationPic.setOnClickListener(v -> {
                    Tracker.onClick(v);
                    // An empty URL still gets a view, but tapping it only shows a toast.
                    if (!TextUtils.isEmpty(fileName)) {
                        Intent intent = new Intent(this, DynamicPhotoPreviewActivity.class);
                        intent.putExtra("fileNameData", mFileNamelist);
                        // indexOf finds the first match. If a URL appears twice, tapping the
                        // second copy opens the preview at the first copy's position.
                        intent.putExtra("position", mFileNamelist.indexOf(fileName));
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("图片好像有问题哟(U・x・U)");
                    }
                });
                setImageView(fileName, imageViewIllustrationPic);
                linearLayoutIllustrationPic.addView(view);
            }
            linearLayoutIllustrationPic.invalidate();
        }
    }

    /**
     * 设置图片比例，以及数据加载
     */
    private void setImageView(String fileName, ImageView imageViewIllustrationPic) {
        // The two px_62 dimensions are subtracted from the screen width as side margins to give
        // each image's width.
        int width = (int) getResources().getDimension(R.dimen.px_62);
        int width1 = (int) getResources().getDimension(R.dimen.px_62);
        final int itemWidth = ScreenUtils.getScreenWidth(this) - width - width1;//每个View的宽度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageViewIllustrationPic.getLayoutParams();
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_place_holder_match_bitmap)
                .placeholder(R.drawable.main_place_holder_match_bitmap);
        // override bounds the decoded bitmap to the item width by the px_1026 height, which limits
        // memory for large images.
        Glide.with(this).asBitmap().load(fileName)
                .apply(options)
                .override(itemWidth, (int) getResources().getDimension(R.dimen.px_1026))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        int intrinsicHeight = resource.getHeight();
                        int intrinsicWidth = resource.getWidth();
                        float sizeRatio;
                        // The ratio scales the bitmap to fill itemWidth. For example, itemWidth
                        // 900 and a 600×800 bitmap give ratio 1.5 and height 1200, before the
                        // clamp below.
                        sizeRatio = itemWidth / (float) intrinsicWidth;
                        float imageHeight = intrinsicHeight * sizeRatio;
                        // The scaled height is clamped between the px_580 and px_1280
                        // dimensions. So 450 takes the px_580 value.
                        float minHeight = getResources().getDimension(R.dimen.px_580);
                        float maxHeight = getResources().getDimension(R.dimen.px_1280);
                        if (imageHeight < minHeight) {
                            layoutParams.height = (int) minHeight;
                        } else if (imageHeight > maxHeight) {
                            layoutParams.height = (int) maxHeight;
                        } else {
                            layoutParams.height = (int) imageHeight;
                        }
                        // Width and height are written into the params object read before loading,
                        // then the bitmap is set on the view.
                        layoutParams.width = itemWidth;
                        imageViewIllustrationPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewIllustrationPic.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 设置评论标题
     */
    private void setCommentTitle() {
        // mCurPos is updated before setCurrentItem, so the page listener sees no change and does
        // not call back here.
        mCurPos = 0;
        viewPagerDynamicDetails.setCurrentItem(0);
        setTextView(textViewCommentNum, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewRewardNum, 16, false, 0xFF666666, 0);
    }

    /**
     * 设置打赏标题
     */
    private void setRewardTitle() {
        mCurPos = 1;
        viewPagerDynamicDetails.setCurrentItem(1);
        setTextView(textViewRewardNum, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewCommentNum, 16, false, 0xFF666666, 0);
    }

    private void setTextView(TextView textView, int textSize, boolean isBold, int textColor, int drawable) {
        // The size is given in sp, converted to px and applied as px. 18 sp marks the selected tab
        // and 16 sp the other.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(this, textSize));
        textView.getPaint().setFakeBoldText(isBold);
        textView.setTextColor(textColor);
        // A drawable of 0 removes the top indicator from the unselected tab.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }

    @Override
    public void sendComment(String commentText, int typeComment, int commentId, String molestId) {
        if (mDetailsHeadBean != null) {
            UMStatisticsReportUtils.Companion.getInstance().contentComment("动态",
                    TextUtils.isEmpty(mDynamicId) ? mDetailsHeadBean.getDynamicId() + "" : mDynamicId,
                    mDetailsHeadBean.getUserId() + "",
                    mDetailsHeadBean.getCatUser() != null ? mDetailsHeadBean.getCatUser().getUserName() : "",
                    "dongtai", "", "", "", "", this
            );
            //发送评论
            DynamicHttpClient.getInstance().addDynamicComment(this, listCompositeDisposable, this, false, "", null,
                    mDetailsHeadBean.getDynamicId(), commentText, "", 3, mDetailsHeadBean.getCommentNum(), typeComment);
        }
    }

    @Override
    public void rewardBtn(int jqCost, int mbCost, int unitId, int extraId, int giftCount, int rewardType, int rewardStatus, int articleId, int sourceId) {
        mJqCost = jqCost;
        mMbCost = mbCost;
        UserHttpClient.getInstance().rewardUserGift(this, listCompositeDisposable, this, false,
                unitId, extraId, giftCount, rewardType, rewardStatus, articleId, sourceId);
    }

    @Override
    public void commentNum(int num) {
        // Called back with a count, this updates the comment tab label. The parentheses are
        // full-width characters.
        textViewCommentNum.setText("评论（" + num + "）");
    }

    @Override
    public void rewardNum(int num) {
        textViewRewardNum.setText("打赏（" + num + "）");
    }

    @Override
    public void editDetails() {
        //不需要走
    }

    @Override
    public void delDetails() {
        //删除
        if (mArtistEditBottomDialog != null) {
            // The edit sheet is closed before the delete request. The 4010 response then closes
            // this screen.
            mArtistEditBottomDialog.cancel();
        }
        if (mDetailsHeadBean != null) {
            DynamicHttpClient.getInstance().delDynamicDetails(this, listCompositeDisposable, this, false, mDetailsHeadBean.getDynamicId());
        }
    }

    @Override
    public void chargeBtn() {
        //充值
    }

    @Override
    public void shareSuccess(String shareType) {
        // The share dialog is closed only on success. Cancel and error leave it open with a toast.
        ToastUtil.showMessage("分享成功");
        if (dynamicDetailsShareBottomDialog != null) {
            dynamicDetailsShareBottomDialog.cancel();
        }
        UMStatisticsReportUtils.Companion.getInstance().pageShare(shareType, "dongtai_detail", this);
    }

    @Override
    public void shareCancel() {
        ToastUtil.showMessage("取消分享");
    }

    @Override
    public void shareError() {
        ToastUtil.showMessage("分享失败");
    }

    /**
     * 设置评论成功后的数据
     */
    private void setCommentSuccess(Map extraData, DynamicCommentBean commentBean) {
        ToastUtils.showShort("评论成功");
        if (extraData != null && mDetailsHeadBean != null) {
            // The pre-increment stores the increased count, so 5 becomes 6.
            int commentNum = (int) extraData.get("commentNum");
            mDetailsHeadBean.setCommentNum(++commentNum);
            mDetailsHeadBean.setRefreshType(1);
            EventBus.getDefault().post(mDetailsHeadBean);
        }
        if (dynamicDetailsFragmentPagerAdapter != null) {
            // Page 0 holds the comment fragment, which receives the new comment.
            Fragment item = dynamicDetailsFragmentPagerAdapter.getItem(0);
            if (item instanceof DynamicDetailsCommentFragment) {
                ((DynamicDetailsCommentFragment) item).setNewData(commentBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent eventBus) {
        // Only REFRESH_LOGIN_FOLLOW_BTN is acted on. The reload happens in onResume, not here.
        switch (eventBus) {
            case REFRESH_LOGIN_FOLLOW_BTN:
                isLoginChange = true;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserLoginEventBean loginBean) {
        // Only a login started by the follow button (tag 1000002) resumes the follow, and then in
        // follow-only mode.
        if (loginBean.loginTag == 1000002) {
            setFollowLogin(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserFollowEventBean followBean) {
        // Follow changes from any screen update this button when they concern this dynamic's
        // author.
        if (mDetailsHeadBean != null && followBean.user_id.equals(mDetailsHeadBean.getUserId() + "")) {
            setFollowBtn(followBean.followType);
        }
    }

    /**
     * 获取打赏页面的数据
     */
    private void getRewardData(Object data) {
        // The response is re-serialized and parsed as a list of MainRewardDialogBean.
        List<MainRewardDialogBean> mainRewardDialogList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), MainRewardDialogBean.class);
        mRewardList = mainRewardDialogList;

        // Needs mRewardBottomDialog to exist, and the reward tap creates it before requesting this
        // list. Loading the account info next leads to the 1005 response that opens the sheet.
        if (mRewardList != null) {
            mRewardBottomDialog.setRewardList(mainRewardDialogList);
            UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
        }
    }

    /**
     * 设置打赏成功后的数据
     */
    private void setRewardSuccessData(Map extraData) {
        ToastUtils.showShort("打赏成功");
        if (extraData != null && mDetailsHeadBean != null) {

            // The new total is the extraData rewardNum plus the gift count num. For example, 10 +
            // 3 gives 13.
            int rewardNum = (int) extraData.get("rewardNum");
            int num = (int) extraData.get("num");
            mDetailsHeadBean.setRewardNum(rewardNum + num);
            mDetailsHeadBean.setRefreshType(2);
            EventBus.getDefault().post(mDetailsHeadBean);
        }
        if (dynamicDetailsFragmentPagerAdapter != null) {
            // Page 1 holds the reward fragment, which reloads its list.
            Fragment item = dynamicDetailsFragmentPagerAdapter.getItem(1);
            if (item instanceof DynamicDetailsRewardFragment) {
                ((DynamicDetailsRewardFragment) item).setNewData();
            }
        }
        // A reward costing nothing in either currency skips the account refresh, and
        // isRewardSuccess stays unchanged.
        if (mJqCost > 0 || mMbCost > 0) {
            //只要打赏成功 就不弹出打赏
            isRewardSuccess = true;
            //获取账户个人信息
            UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
        }
    }

}
