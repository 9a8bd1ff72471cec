/*
 * Shows the detail page of one illustration post. The page has a header (author, picture, like
 * count, linked book), a two-page pager of comments and rewards, and actions to like, share,
 * reward, comment, follow, edit and delete. Header data comes from an ArtistRecommendBean in the
 * intent or from a details request by insetId. Every network reply arrives in onSuccessful, which
 * dispatches on its integer tag to the code that updates mDetailsHeadBean and the views. mCurPos
 * keeps the tab titles and the ViewPager in step. EventBus events, registered in onCreate and
 * removed in onDestroy, carry edit, login and follow changes between this page and others.
 */
package com.jaltevan.orangecat.ui.artist.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.artist.ArtistRecommendBean;
import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.libraries.bookdetails.ShareBean;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserFollowEventBean;
import com.jaltevan.model.user.UserLoginEventBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicDetailsFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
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
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPreviewActivity;
import com.jaltevan.orangecat.ui.dynamic.dialog.PublishCommentBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsCommentFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicDetailsRewardFragment;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.ActivityUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 插画详情页面
 */
public class ArtistDetailsActivity extends BaseActivity implements HomeContract.PublishCommentView,HomeContract.DetailsEditView, HomeContract.DetailsShareView, HomeContract.RewardView,HomeContract.CommentRewardNumView {


    @BindView(R.id.textView_artistRole)
    public TextView textViewArtistRole;
    @BindView(R.id.textView_followBtn)
    public TextView textViewFollowBtn;
    @BindView(R.id.textView_likeNum)
    public TextView textViewLikeNum;
    @BindView(R.id.textView_detailsDate)
    public TextView textViewDetailsDate;
    @BindView(R.id.periscopeLayout_like1)
    public PeriscopeLayout periscopeLayoutLike1;
    @BindView(R.id.textView_detailsTag)
    public TextView textViewDetailsTag;
    @BindView(R.id.imageView_dynamic_like)
    public ImageView imageViewDynamicLike;
    @BindView(R.id.imageView_dynamic_share)
    public ImageView imageViewDynamicShare;
    @BindView(R.id.imageView_dynamic_reward)
    public ImageView imageViewDynamicReward;
    @BindView(R.id.textView_tagTitle)
    public TextView textViewTagTitle;
    @BindView(R.id.textView_tagDes)
    public TextView textViewTagDes;
    @BindView(R.id.textView_tagMood)
    public TextView textViewTagMood;
    @BindView(R.id.imageView_bookPic)
    public ShapeableImageView imageViewBookPic;
    @BindView(R.id.constraintLayout_book)
    public ConstraintLayout constraintLayoutBook;
    @BindView(R.id.textView_commentNum)
    public TextView textViewCommentNum;
    @BindView(R.id.textView_rewardNum)
    public TextView textViewRewardNum;
    @BindView(R.id.viewPager_dynamic_details)
    public ViewPager viewPagerArtistDetails;
    @BindView(R.id.view_reward_line)
    public View viewRewardLine;
    @BindView(R.id.periscopeLayout_like2)
    public PeriscopeLayout periscopeLayoutLike2;
    @BindView(R.id.imageView_moreIcon)
    public ImageView imageViewMoreIcon;
    @BindView(R.id.imageView_userHead)
    public ShapeableImageView imageViewUserHead;
    @BindView(R.id.textView_userName)
    public TextView textViewUserName;
    @BindView(R.id.textView_detailsDes)
    public TextView textViewDetailsDes;
    @BindView(R.id.imageView_illustrationPic)
    public ImageView imageViewIllustrationPic;
    @BindView(R.id.textView_detailsTitle)
    public TextView textViewDetailsTitle;
    @BindView(R.id.smartRefreshLayout_baseList)
    public MySmartRefreshLayout smartRefreshLayoutBaseList;

    /**
     * Stays null until the tag 1002 reply is parsed. The reward click uses it as the sign that the
     * dialog has data and can be shown directly.
     */
    public List<MainRewardDialogBean> mRewardList;  //打赏列表
    public int mCurPos;  //0位置评论列表，1位置打赏 列表
    /**
     * Built once, in the first setHeadData call, and null before that. Refresh, comment insertion,
     * reward refresh and the onResume reload all check it before use.
     */
    public DynamicDetailsFragmentPagerAdapter artistDetailsFragmentPagerAdapter;
    public PublishCommentBottomDialog mPublishCommentBottomDialog;
    public ArtistEditBottomDialog mArtistEditBottomDialog;
    public boolean isArtistEdit = false;  //是否编辑过，刷新页面
    public ArtistRecommendBean mDetailsHeadBean;  //页面数据
    /**
     * Last follow status string from a reply or event: "0", "1" or "2". It stays null until the
     * isFollowAuthor reply arrives, and setFollowLogin does nothing while it is empty.
     */
    public String followType;
    public ShareDialog shareDialog;
    /**
     * Cached from the tag 1012 reply. The first share tap fetches it, and later taps reuse it
     * without a request.
     */
    public ShareBean mShareBean;
    /**
     * Set by the REFRESH_LOGIN_FOLLOW_BTN event, and read and cleared in the next onResume.
     */
    public boolean isLoginChange;  //是否登陆成功状态改变
    /**
     * Set when a follow or unfollow reply (tag 1007) arrives. From then on, every onPause
     * broadcasts the current followType.
     */
    public boolean isChangeFollow;  //改变了关注状态
    public RewardBottomDialog mRewardBottomDialog;
    public ArrayList<Object> mFileNameList;  //插画
    /**
     * Tells the account-info refresh after a paid reward apart from the one made while opening the
     * reward dialog. Once true, tag 1005 replies no longer show the dialog.
     */
    public boolean isRewardSuccess;  //是否打赏成功
    /**
     * Costs of the last gift sent through rewardBtn. setRewardSuccessData checks them to decide
     * whether balances need refreshing.
     */
    public int mJqCost;
    public int mMbCost;

    /**
     * When both this id and the bean's id exist, requests prefer this one.
     */
    public String mInsetId;  //插画id

    /**
     * Passed to the pager adapter together with the bean and ids.
     */
    public String mCommentId;  //评论id

    /**
     * Reads the two possible inputs from the intent. With a non-empty insetId the header is drawn
     * only when the tag 2006 details reply arrives, even if a bean was also passed. Without one,
     * the passed bean is drawn right away.
     */
    @Override
    public void initData() {
        if (getIntent()!=null){
            mDetailsHeadBean = (ArtistRecommendBean) getIntent().getSerializableExtra("mDetailsHeadBean");
            mInsetId = getIntent().getStringExtra("insetId");
            mCommentId = getIntent().getStringExtra("commentId");
        }
        if (!TextUtils.isEmpty(mInsetId)){
            ArtistHttpClient.getInstance().getArtistDetails(this,listCompositeDisposable,this,false,mInsetId);
        }else {
            if (mDetailsHeadBean!=null){
                setHeadData();
            }
        }

    }

    /**
     * Sets a light status bar with dark icons and puts the comment tab in its selected style. It
     * also hides the parts that depend on data, and installs pull-to-refresh.
     */
    @Override
    public void initView() {

        //设置字体为暗色
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置状态栏背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        }
        setCommentTitle();
        // The book card stays hidden until setBookInfo finds a book id.
        constraintLayoutBook.setVisibility(View.GONE);
        // The reward line, reward button and reward tab title are hidden here, and no other line
        // in this class makes them visible again.
        viewRewardLine.setVisibility(View.GONE);
        imageViewDynamicReward.setVisibility(View.GONE);
        textViewRewardNum.setVisibility(View.GONE);
        // Paging is left to the pager's fragments, so the outer layout only offers
        // pull-to-refresh.
        smartRefreshLayoutBaseList.setEnableLoadMore(false);
        // Pull-to-refresh reloads only the page currently shown. finishRefresh is called right
        // after the reload starts, or at once when there is no known page to reload.
        smartRefreshLayoutBaseList.setOnRefreshListener(refreshLayout -> {
            if (artistDetailsFragmentPagerAdapter != null) {
                Fragment item = artistDetailsFragmentPagerAdapter.getItem(mCurPos);
                if (item instanceof DynamicDetailsCommentFragment) {
                    ((DynamicDetailsCommentFragment) item).setNewData();
                } else if (item instanceof DynamicDetailsRewardFragment) {
                    ((DynamicDetailsRewardFragment) item).setNewData();
                }
            }
            smartRefreshLayoutBaseList.finishRefresh();
        });


    }

    /**
     * Single handler for all the bound clickable views. It switches on the view id, and most cases
     * need mDetailsHeadBean to be loaded first.
     */
    @OnClick({R.id.imageView_back,R.id.imageView_dynamic_reward,R.id.textView_commentNum,R.id.textView_rewardNum,R.id.imageView_dynamic_like,R.id.imageView_dynamic_share,R.id.imageView_moreIcon,R.id.imageView_userHead,R.id.textView_dynamic_details_comment,R.id.textView_followBtn,R.id.imageView_illustrationPic,R.id.constraintLayout_book,R.id.textView_likeNum})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.constraintLayout_book:  //关联书籍
                if (mDetailsHeadBean!=null){
                    Intent intent = new Intent(mContext,BookDetailsActivity.class);
                    // A book id of -1 is sent as an empty string, and any other id as its text.
                    // For example, 57 becomes "57".
                    intent.putExtra("bookId",mDetailsHeadBean.getBookId()!=-1?(""+mDetailsHeadBean.getBookId()):"");
                    startActivity(intent);
                }

                break;
            case R.id.imageView_illustrationPic:  //插画预览
                if (mDetailsHeadBean!=null){
                    // The list is reused and cleared on every tap, so the preview always gets
                    // exactly one entry, the illustration URL, opened at position 0.
                    if (mFileNameList==null){
                        mFileNameList =new ArrayList<>();
                    }
                    mFileNameList.clear();
                    if (!TextUtils.isEmpty(mDetailsHeadBean.getInsetUrl())){
                        mFileNameList.add(mDetailsHeadBean.getInsetUrl());
                        Intent intent = new Intent(this, DynamicPhotoPreviewActivity.class);
                        intent.putExtra("fileNameData", mFileNameList);
                        intent.putExtra("position",0);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }else{
                        ToastUtils.showShort("图片好像有问题哟(U・x・U)");
                    }
                }
                break;
            case R.id.imageView_back:
                finish();
                break;
            // The heart animation plays on every tap, but the like request is sent only while the
            // post is not liked yet; no case here removes a like. The current likeNum travels with
            // the request and comes back in paramsMap for tag 2003.
            case R.id.textView_likeNum:  //点赞按钮
                periscopeLayoutLike1.addHeart();
                if (mDetailsHeadBean!=null&&!mDetailsHeadBean.isLike()){
                    ArtistHttpClient.getInstance().setLikeData(this,listCompositeDisposable,this,false,mDetailsHeadBean.getInsetId(),mDetailsHeadBean.getPos(),mDetailsHeadBean.getLikeNum());
                }
                break;
            // Same as the like count text: the animation always plays, and a request goes out only
            // if the post is not yet liked.
            case R.id.imageView_dynamic_like:  //点赞按钮
                periscopeLayoutLike2.addHeart();
                if (mDetailsHeadBean!=null&&!mDetailsHeadBean.isLike()){
                    ArtistHttpClient.getInstance().setLikeData(this,listCompositeDisposable,this,false,mDetailsHeadBean.getInsetId(),mDetailsHeadBean.getPos(),mDetailsHeadBean.getLikeNum());
                }
                break;
            case R.id.imageView_dynamic_share:  //分享按钮
                // The dialog is built once with the first ShareBean and then reused.
                if (mShareBean!=null){
                    if (shareDialog==null){
                        shareDialog = new ShareDialog(this,this,mShareBean);
                    }
                    shareDialog.show();
                }else{
                    //获取分享数据
                    BookNestHttpClient.getInstance().shareBook(this, listCompositeDisposable, this, 1012,2,!TextUtils.isEmpty(mInsetId)?mInsetId:(""+mDetailsHeadBean.getInsetId()));
                }

                break;
            case R.id.imageView_dynamic_reward:  // 打赏按钮

                // The logged-in user id is compared as a string with the post author's id, so an
                // author cannot reward their own post.
                if (UserUtils.getUserId().equals(""+mDetailsHeadBean.getUserId())){
                    ToastUtils.showShort("不可以打赏自己哟~");
                }else{
                    UMStatisticsReportUtils.Companion.getInstance().payViewClick("tip_fuceng",this);
                    // First tap: the reward-list request starts and the dialog is created, but
                    // mRewardList is still null, so nothing is shown yet. The dialog appears later
                    // through the chain 1002 reply, then getRewardData, then the account request,
                    // then the 1005 reply. Later taps find the list loaded and show the dialog
                    // directly.
                    if (mRewardBottomDialog == null) {
                        //获取打赏列表
                        DynamicHttpClient.getInstance().getRewardDialogData(this, listCompositeDisposable, this, true,1,8);
                        mRewardBottomDialog=new RewardBottomDialog(this, this,
                              mDetailsHeadBean.getUserId(), mDetailsHeadBean.getInsetId(), 1,mDetailsHeadBean.getRewardNum());
   
                    }
                    if (mRewardList!=null){
                        mRewardBottomDialog.show();
                    }
                }
                break;
            case R.id.textView_commentNum:  //切换评论列表
                // setCommentTitle also moves the pager. Because it sets mCurPos first, the page
                // listener sees no change and does not restyle again.
                if (mCurPos != 0) {
                    setCommentTitle();
                }

                break;
            case R.id.textView_rewardNum:  //切换打赏列表
                if (mCurPos != 1) {
                    setRewardTitle();
                }

                break;
            case R.id.textView_dynamic_details_comment://发表评论框
                UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("art_detail", this);  //友盟统计

                if (mDetailsHeadBean!=null){
                    // Users who are not logged in are sent to the login screen, and the comment
                    // dialog is not opened.
                    if (!UserUtils.isLogin()){
                        startActivity(UserLoginActivity.class);
                    }else {
                        if (mPublishCommentBottomDialog==null){
                            mPublishCommentBottomDialog=new PublishCommentBottomDialog(this,this);
                        }
                        mPublishCommentBottomDialog.show();

                    }
                }

                break;
            case R.id.imageView_moreIcon:  //更多操作
                // Built once and reused. The ArtistEditBottomDialog calls back into delDetails or
                // editDetails.
                if (mArtistEditBottomDialog==null){
                    mArtistEditBottomDialog=new ArtistEditBottomDialog(this,this,1);
                }
                mArtistEditBottomDialog.show();
                break;
            case R.id.imageView_userHead:  //去个人主页
                if (mDetailsHeadBean!=null){
                    Intent intent = new Intent(this, UserPersonalHomeActivity.class);
                    intent.putExtra("mHeadBean",mDetailsHeadBean.getUserInfo());
                    startActivity(intent);
                }
                break;
            // A logged-in user toggles follow right away. Otherwise login starts with tag 1000003,
            // which the UserLoginEventBean handler matches to retry with setFollowLogin(2).
            case R.id.textView_followBtn:  //关注按钮
                if (UserUtils.isLogin()) {
                    setFollowLogin(1);
                } else {
                    ActivityUtils.startLoginActivity(ArtistDetailsActivity.this, 1000003);
                }


                break;
        }

    }

    /**
     * description:删除插画动态
     */
    @Override
    public void delDetails() {
        if (mArtistEditBottomDialog!=null){
            mArtistEditBottomDialog.cancel();
        }


        ArtistHttpClient.getInstance().delArtistDetails(this,listCompositeDisposable,this,false,""+mDetailsHeadBean.getInsetId());
    }

    /**
     * description:编辑插画动态
     */
    @Override
    public void editDetails() {
        if (mArtistEditBottomDialog!=null){
            mArtistEditBottomDialog.cancel();
        }

        Intent intent = new Intent(this, ArtistPublishActivity.class);
        intent.putExtra("type",1);  //编辑
        intent.putExtra("mDetailsHeadBean",mDetailsHeadBean);
        startActivity(intent);
    }

    /**
     * Draws mDetailsHeadBean into the header and reports the view to statistics. It is called from
     * initData or from each tag 2006 reply, including reloads after edits and logins.
     */
    private void setHeadData() {

        UMStatisticsReportUtils.Companion.getInstance().artDetailViewClick(mDetailsHeadBean.getInsetTitle(),mDetailsHeadBean.getInsetId(),mDetailsHeadBean.getUserId(),mDetailsHeadBean.getUserInfo()!=null?mDetailsHeadBean.getUserInfo().getUserName():"",this);

        imageViewDynamicLike.setSelected(mDetailsHeadBean.isLike()); //是否点赞
        // The owner sees the more (edit/delete) icon and no follow button. Only other viewers
        // trigger the follow-status request.
        imageViewMoreIcon.setVisibility(UserUtils.getUserId().equals("" + mDetailsHeadBean.getUserId())?View.VISIBLE:View.GONE);  //追加编辑删除入口
        textViewFollowBtn.setVisibility(UserUtils.getUserId().equals("" + mDetailsHeadBean.getUserId())?View.GONE:View.VISIBLE);  //关注按钮

        //非本人时查询关注状态
        if (!UserUtils.getUserId().equals("" + mDetailsHeadBean.getUserId())){
            UserHttpClient.getInstance().isFollowAuthor(ArtistDetailsActivity.this,listCompositeDisposable,ArtistDetailsActivity.this,false,""+mDetailsHeadBean.getUserId());
        }
        textViewArtistRole.setVisibility(TextUtils.isEmpty(mDetailsHeadBean.getRoleName())?View.GONE:View.VISIBLE);
        textViewArtistRole.setText(TextUtils.isEmpty(mDetailsHeadBean.getRoleName())?"":mDetailsHeadBean.getRoleName());
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this,mDetailsHeadBean.getUserInfo()!=null?mDetailsHeadBean.getUserInfo().getHeadimgurl():"",imageViewUserHead);
        textViewUserName.setText(mDetailsHeadBean.getUserInfo()!=null?mDetailsHeadBean.getUserInfo().getUserName():"");
        textViewDetailsTitle.setText(mDetailsHeadBean.getInsetTitle());
        textViewDetailsDes.setText(mDetailsHeadBean.getInsetIntro());
        textViewDetailsDate.setText(mDetailsHeadBean.convertCreatetime);

        setImageView();
        textViewDetailsTag.setVisibility(TextUtils.isEmpty(mDetailsHeadBean.getRoleLabel())?View.GONE:View.VISIBLE);
        textViewDetailsTag.setText(mDetailsHeadBean.getRoleLabel());   //人设标签
        // For example, a likeNum of 12 shows as "12人点赞".
        textViewLikeNum.setText(mDetailsHeadBean.getLikeNum() + "人点赞");  //点赞人数
        textViewLikeNum.setSelected(mDetailsHeadBean.isLike());  //是否点赞

        //关联书籍
        setBookInfo();

        // The pager is created only once. Later setHeadData calls redraw the header only, so the
        // adapter keeps the bean and ids it was first built with.
        if (artistDetailsFragmentPagerAdapter == null) {
            //评论列表
            artistDetailsFragmentPagerAdapter = new DynamicDetailsFragmentPagerAdapter(getSupportFragmentManager(), null, mDetailsHeadBean, mDetailsHeadBean.getUserId(), mDetailsHeadBean.getInsetId(), 1,mCommentId);
            //设置ViewPager
            viewPagerArtistDetails.setAdapter(artistDetailsFragmentPagerAdapter);
            // A limit of 2 keeps both the comment page and the reward page alive while the other
            // is shown.
            viewPagerArtistDetails.setOffscreenPageLimit(2);
            viewPagerArtistDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Skips restyling when the page already matches mCurPos. This also happens
                    // when a tab click has already set mCurPos before moving the pager.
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
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

    /**
     * 设置评论标签
     */
    private void setCommentTitle() {
        // mCurPos is updated before setCurrentItem so that the page listener's guard sees no
        // change and does not call this again.
        mCurPos = 0;
        viewPagerArtistDetails.setCurrentItem(0);

        setTextView(textViewCommentNum, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewRewardNum, 16, false, 0xFF666666, 0);
    }

    /**
     * 设置打赏标签
     */
    private void setRewardTitle() {
        // Mirrors setCommentTitle for page 1, with the reward title styled as selected.
        mCurPos = 1;
        viewPagerArtistDetails.setCurrentItem(1);
        setTextView(textViewRewardNum, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewCommentNum, 16, false, 0xFF666666, 0);
    }

    /**
     * The sp size is turned into pixels and then applied with COMPLEX_UNIT_PX. The drawable goes
     * above the text, and a resource id of 0 removes it.
     */
    private void setTextView(TextView textView, int textSize, boolean isBoldText, int textColor, int drawableResId) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(this, textSize));
        textView.getPaint().setFakeBoldText(isBoldText);
        textView.setTextColor(textColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.artist_details_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    /**
     * Replies whose bean2Json form is empty are ignored. Otherwise the tag picks the handler. The
     * tag values are the ones passed to the request calls in this class, such as 1012 for
     * shareBook.
     */
    @Override
    public void onSuccessful(Object entry, int tag, Map paramsMap, int flag) {
        //返回数据不为空
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(entry))) {
            if (tag == 1002) {  //打赏列表
                getRewardData(entry);
            } else if (tag == 1005) {  //用户账户信息
                // The account info is stored first. The reward dialog is then shown only when this
                // refresh is part of opening it, not the refresh that follows a paid reward.
                MMKVUserManager.getInstance().saveUserAccountInfo(((UserAccountInfoBean) entry));
                if (!isRewardSuccess){
                    mRewardBottomDialog.show();
                }
            } else if (tag == 1006) {  //打赏成功
                setRewardSuccessData(paramsMap);
            } else if (tag == 2006) {  //插画详情返回
                // The reply is converted to JSON and back into an ArtistRecommendBean, which
                // replaces the current bean before the header is redrawn.
                mDetailsHeadBean = JsonUtils.json2Bean(JsonUtils.bean2Json(entry), ArtistRecommendBean.class);
                if (mDetailsHeadBean != null) {
                    setHeadData();
                }
            } else if (tag == 2005) {  //添加评论成功
                setCommentSuccess(paramsMap, (DynamicCommentBean) entry);
            } else if (tag == 1004 || tag == 1007) {  //关注状态返回
                if (tag == 1007) {
                    isChangeFollow = true;
                }
                setFollowBtn((String) entry);

            } else if (tag == 2003) {  //点赞插画
                if (paramsMap != null) {
                    // likeNum is the count that was sent when the user tapped, so the new count is
                    // that count plus one without asking the server. For example, 12 becomes 13.
                    // The updated bean is then posted so other pages can update their copies.
                    int likeNum = (int) paramsMap.get("likeNum");
                    mDetailsHeadBean.setLike(true);
                    mDetailsHeadBean.setLikeNum(likeNum+1);
                    //点赞状态
                    imageViewDynamicLike.setSelected(mDetailsHeadBean.isLike());
                    textViewLikeNum.setText(mDetailsHeadBean.getLikeNum() + "人点赞");
                    textViewLikeNum.setSelected(mDetailsHeadBean.isLike());

                    //通知点赞状态改变
                    EventBus.getDefault().post(mDetailsHeadBean);

                }
            } else if (tag == 2008) {  //删除动态
                // After a delete, list pages are told to reload and this page closes.
                ToastUtils.showShort("删除成功");

                EventBus.getDefault().post(RefreshEvent.REFRESH_ARTIST_LIST);
                finish();
            } else if (tag == 1012) {  //获取分享数据成功
                // Caches the share data and shows the dialog. A dialog that already exists keeps
                // the bean it was built with.
                mShareBean = JsonUtils.getBeanForJson(entry, ShareBean.class);
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, this, mShareBean);
                }
                shareDialog.show();
            }
        }

    }

    /**
     * description:设置插画
     */
    private void setImageView(){
        //宽度
        int padding=(int) this.getResources().getDimension(R.dimen.px_40);
        // Picture width is the screen width minus px_40 on each side. Glide is asked for a bitmap
        // of at most this width and px_1026 high.
        int itemWidth=(ScreenUtils.getScreenWidth(this))-2*padding;

        ConstraintLayout.LayoutParams imageLayoutParams=(ConstraintLayout.LayoutParams) imageViewIllustrationPic.getLayoutParams();

        //加载失败及占位图
        RequestOptions options = new RequestOptions()
                .error(R.drawable.main_place_holder_match_bitmap).placeholder(R.drawable.main_place_holder_match_bitmap);
        Glide.with(this).asBitmap()
                .load(mDetailsHeadBean.getInsetUrl())
                .apply(options)
                .override(itemWidth,(int) this.getResources().getDimension(R.dimen.px_1026))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The view height follows the bitmap's aspect ratio at itemWidth and is
                        // clamped between px_580 and px_1280. For example, with itemWidth 1000 and
                        // a 500×1500 bitmap, the height is 1500×(1000/500)=3000, which is above
                        // the maximum, so px_1280 is used. CENTER_CROP fills the clamped box.
                        int bitmapHeight=resource.getHeight();
                        int bitmapWidth=resource.getWidth();
                        //图片转换成控件的高度
                        float bitMapConvertRealHeight=(bitmapHeight*((float) itemWidth/ bitmapWidth));
                        float minHeight=ArtistDetailsActivity.this.getResources().getDimension(R.dimen.px_580);
                        float maxHeight=ArtistDetailsActivity.this.getResources().getDimension(R.dimen.px_1280);
                        if(bitMapConvertRealHeight<minHeight){
                            imageLayoutParams.height=(int) minHeight;
                        }else if (bitMapConvertRealHeight>maxHeight){
                            imageLayoutParams.height=(int) maxHeight;
                        }else{
                            imageLayoutParams.height=(int)bitMapConvertRealHeight;
                        }
                        imageLayoutParams.width=itemWidth;
                        imageViewIllustrationPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewIllustrationPic.setImageBitmap(resource);
                    }
                });
    }

    /**
     * description:设置关注按钮
     */
    private void setFollowBtn(String type) {
        // The type is stored before the switch, so setFollowLogin sees the latest status. A value
        // other than "0", "1" or "2" is stored but leaves the button unchanged.
        this.followType = type;
        switch (type) {
            case "0":  //未关注
                textViewFollowBtn.setBackgroundResource(R.drawable.user_add_follow_btn);
                textViewFollowBtn.setText("+ 关注");
                textViewFollowBtn.setTextColor(0xFF222222);
                break;
            case "1":  //已关注
                textViewFollowBtn.setBackgroundResource(R.drawable.user_have_follow_btn);
                textViewFollowBtn.setText("已关注");
                textViewFollowBtn.setTextColor(0xFF999999);

                break;
            case "2":  //互相关注
                textViewFollowBtn.setBackgroundResource(R.drawable.user_each_follow_btn);
                textViewFollowBtn.setText("互相关注");
                textViewFollowBtn.setTextColor(0xFF999999);
                break;
        }
    }

    /**
     * description:关注登陆判断
     */
    private void setFollowLogin(int type) {
        // With an empty followType nothing is sent. Status "0" follows the author. Any other
        // status unfollows on a tap (type 1), but after a login (type 2) it only returns, so a
        // login never cancels an existing follow.
        if (!TextUtils.isEmpty(followType)) {
            if (followType.equals("0")) {  //未关注
                UserHttpClient.getInstance().addFollowAuthor(this, listCompositeDisposable, this, false, "" + mDetailsHeadBean.getUserId(),-1);
            } else {  //已经关注
                if (type == 2) {  //互相关注时-登陆成功后的逻辑
                    return;
                }
                UserHttpClient.getInstance().cancleFollowAuthor(this, listCompositeDisposable, this, false, "" + mDetailsHeadBean.getUserId(),-1);
            }
        }

    }

    /**
     * description:添加关联书籍
     */
    private void setBookInfo() {
        // The card is shown only when the linked book has a non-empty id.
        if (mDetailsHeadBean.getBookInfo()!=null&&!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().getBookId())){
            constraintLayoutBook.setVisibility(View.VISIBLE);

            textViewTagTitle.setText(mDetailsHeadBean.getBookInfo().getBookTitle());
            GlideLoadUtils.getInstance().glideLoad(this,mDetailsHeadBean.getBookInfo().getCoverUrl(),imageViewBookPic,true);
            textViewTagDes.setVisibility(!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().getAuthorName())||!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().category_name_2)?View.VISIBLE:View.GONE);

            // Author and category are joined with a separator, for example "Author   |
            // Category", or only the non-empty one is shown. With both empty, the line is hidden.
            if (!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().getAuthorName())&&!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().category_name_2)){
                textViewTagDes.setText(mDetailsHeadBean.getBookInfo().getAuthorName()+"   |   "+mDetailsHeadBean.getBookInfo().category_name_2);
            }else if (!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().getAuthorName())){
                textViewTagDes.setText(mDetailsHeadBean.getBookInfo().getAuthorName());
            }else if (!TextUtils.isEmpty(mDetailsHeadBean.getBookInfo().category_name_2)){
                textViewTagDes.setText(mDetailsHeadBean.getBookInfo().category_name_2);
            }

            textViewTagMood.setText("人气值："+mDetailsHeadBean.getBookInfo().getPopularValue());

        }else{
            constraintLayoutBook.setVisibility(View.GONE);
        }
    }

    /**
     * description:评论成功回调 刷新评论列表数据
     */
    private void setCommentSuccess(Map paramsMap, DynamicCommentBean entry) {
        // The new comment is handed to the comment page (page 0) so the list shows it without
        // reloading.
        ToastUtils.showShort("评论成功");
        if (artistDetailsFragmentPagerAdapter != null) {
            Fragment item = artistDetailsFragmentPagerAdapter.getItem(0);
            if (item instanceof DynamicDetailsCommentFragment) {
                ((DynamicDetailsCommentFragment) item).setNewData(entry);

            }
        }
    }

    /**
     * description:获取打赏列表数据
     */
    private void getRewardData(Object entry) {
        // The reply is parsed into the gift list and given to the reward dialog. The click handler
        // created that dialog before sending this request. The account-info request follows, and
        // its reply shows the dialog.
        List list = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(entry), MainRewardDialogBean.class);
        mRewardList=list;
       
        if (mRewardList!=null){
            mRewardBottomDialog.setRewardList(mRewardList);
            //获取账户信息
            UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
        }
       
    }

    /**
     * description:打赏礼物
     */
    @Override
    public void rewardBtn(int jqCost, int mbCost, int giftId1, int giftId2, int giftId3, int giftId4, int giftId5, int giftId6, int giftId7) {

        // The costs are remembered so the reward-success handler knows whether balances changed.
        // The seven gift ids are passed on as received.
        mJqCost=jqCost;
        mMbCost=mbCost;
        UserHttpClient.getInstance().rewardUserGift(this, listCompositeDisposable, this, false, giftId1,giftId2,giftId3,giftId4,giftId5,giftId6,giftId7);
    }

    @Override
    public void chargeBtn() {
    }

    /**
     * description:打赏成功数据处理
     */
    private void setRewardSuccessData(Map paramsMap) {
        // The reward page (page 1) reloads its list. Account info is refreshed only if something
        // was paid, and isRewardSuccess keeps that refresh from reopening the dialog.
        ToastUtils.showShort("打赏成功");
        if (artistDetailsFragmentPagerAdapter != null) {
            Fragment item = artistDetailsFragmentPagerAdapter.getItem(1);
            if (item instanceof DynamicDetailsRewardFragment) {
                ((DynamicDetailsRewardFragment) item).setNewData();
            }
        }
        if (mJqCost>0||mMbCost>0){
            isRewardSuccess=true;
            UserHttpClient.getInstance().getUserAccountInfo(this, listCompositeDisposable, this, false);
        }
    }

    @Override
    public void commentNum(int num) {
        // For example, 5 shows as "评论（5）".
        textViewCommentNum.setText("评论（" + num + "）");
    }

    @Override
    public void rewardNum(int num) {
        // For example, 3 shows as "打赏（3）".
        textViewRewardNum.setText("打赏（" + num + "）");
    }

    /**
     * description:发表评论
     */
    @Override
    public void sendComment(String commentText, int voicePlayTooken, int voiceTime, String voicePath) {
        // Reports the comment to statistics with mInsetId preferred as the id, then sends the
        // text. The tag 2005 reply inserts it into the list.
        if (mDetailsHeadBean!=null){
            UMStatisticsReportUtils.Companion.getInstance().contentComment(mDetailsHeadBean.getInsetTitle(),!TextUtils.isEmpty(mInsetId)?mInsetId:(""+mDetailsHeadBean.getInsetId()),""+mDetailsHeadBean.getUserId(),mDetailsHeadBean.getUserInfo()!=null?mDetailsHeadBean.getUserInfo().getUserName():"","art","","","","",this);
            ArtistHttpClient.getInstance().addArtistComment(this, listCompositeDisposable, this, false,  mDetailsHeadBean.getInsetId(),commentText,"",mDetailsHeadBean.getCommentNum());
        }

    }

    /**
     * description:分享成功回调
     */
    @Override
    public void shareSuccess(String sharePlatform) {
        // Closes the share dialog on success and reports which platform was used.
        ToastUtil.showMessage("分享成功");
        if (shareDialog!=null){
            shareDialog.cancel();
        }
        UMStatisticsReportUtils.Companion.getInstance().pageShare(sharePlatform,"art_detail",this);
    }

    @Override
    public void shareError() {
        ToastUtil.showMessage("分享失败");

    }

    @Override
    public void shareCancel() {
        ToastUtil.showMessage("取消分享");

    }

    @Override
    public void onFail(String desc, int requestCode, Map paramsMap) {
        // A requestCode of -1 shows the sensitive-words message instead of the server's
        // description.
        if (requestCode!=-1){
            ToastUtils.showShort(desc);
        }else{
            ToastUtils.showShort(getString(R.string.comment_sensitive_words));
        }

    }


    /**
     * description:页面刷新回调，插画数据编辑成功，登陆状态修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // An edit reloads the details by the bean's id. A login change only sets a flag, and
        // onResume handles it.
        switch (event) {
            case REFRESH_ARTIST_EDIT:  //主页插画动态数据改变

                // setHeadData builds the pager only once, so the tag 2006 reply only redraws the
                // header.
                isArtistEdit = true;
                //重新获取动态详情数据
                ArtistHttpClient.getInstance().getArtistDetails(this, listCompositeDisposable, this, false, ""+mDetailsHeadBean.getInsetId());
                break;
            case REFRESH_LOGIN_FOLLOW_BTN:  //切换当前登陆账号
                isLoginChange = true;
                break;

        }
    }

    /**
     * description:关注登陆成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserLoginEventBean bean) {
        // Reacts only to logins started from the follow button, which used the same tag. It then
        // follows the author if not yet followed.
        if (bean.loginTag == 1000003) {
            setFollowLogin(2);
        }
    }

    /**
     * description:作者关注状态改变回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserFollowEventBean bean) {
        // Redraws the follow button when another page changed the follow status of this post's
        // author.
        if (bean.user_id.equals(""+mDetailsHeadBean.getUserId())){
            setFollowBtn(bean.followType);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus holds no reference to this page once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells other pages about the follow status this page changed, then sends a general
        // follow-change refresh.
        if (isChangeFollow) {
            EventBus.getDefault().post(new UserFollowEventBean(""+mDetailsHeadBean.getUserId(),followType));
            EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_FOLLOW);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //需要刷新页面
        if (isLoginChange) {  
            // A reload happens only after the pager exists, preferring mInsetId. The flag is
            // cleared on every resume, so a login change that comes before the header is built
            // causes no reload.
            if (artistDetailsFragmentPagerAdapter != null) {
                if (!TextUtils.isEmpty(mInsetId)){
                    ArtistHttpClient.getInstance().getArtistDetails(this,listCompositeDisposable,this,false,mInsetId);

                }else if (!TextUtils.isEmpty(""+mDetailsHeadBean.getInsetId())){
                    ArtistHttpClient.getInstance().getArtistDetails(this, listCompositeDisposable, this, false, ""+mDetailsHeadBean.getInsetId());
                }
            }
        }
        isLoginChange = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three refreshEventBus handlers
        // receive events for the whole life of the page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The base class writes its state into a local bundle that is then dropped, so nothing it
        // saves reaches outState.
        Bundle tempBundle = new Bundle();
        super.onSaveInstanceState(tempBundle);
    }

}
