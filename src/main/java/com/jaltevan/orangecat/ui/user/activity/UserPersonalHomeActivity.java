/*
 * Shows one user's personal home page: a collapsing header with avatar, background, name,
 * description, follow and fan counts and a follow button, over a ViewPager of up to three content
 * tabs. initData reads the target user from the launching Intent and requests the profile.
 * onSuccessful routes each response by its code, either to header setup or to the follow-button
 * state. Follow and unfollow requests answer through that same callback. mHeadBean, followType and
 * mCurPos are shared by the click handler, the network callback and the EventBus subscribers. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and onPause
 * broadcasts any follow change made here.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.user.UserFollowEventBean;
import com.jaltevan.model.user.UserLoginEventBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserPersonalHomeFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.view.ActivityUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 个人主页
 */
public class UserPersonalHomeActivity extends BaseActivity {


    @BindView(R.id.imageView_userHead)
    public ShapeableImageView imageViewUserHead;
    @BindView(R.id.imageView_userStatusLevel)
    public ImageView imageViewUserStatusLevel;
    @BindView(R.id.textView_userName)
    public TextView textViewUserName;
    @BindView(R.id.textView_userFollow)
    public TextView textViewUserFollow;
    @BindView(R.id.textView_userFans)
    public TextView textViewUserFans;
    @BindView(R.id.textView_userTitle)
    public TextView textViewUserTitle;
    @BindView(R.id.imageView_userEdit)
    public ImageView imageViewUserEdit;
    @BindView(R.id.textView_followBtn)
    public TextView textViewFollowBtn;
    @BindView(R.id.collapseing_toolbar_layout)
    public CollapsingToolbarLayout collapseingToolbarLayout;
    @BindView(R.id.imageView_userStatusAuthor)
    public ImageView imageViewUserStatusAuthor;
    @BindView(R.id.imageView_userStatusDraw)
    public TextView imageViewUserStatusDraw;
    @BindView(R.id.textView_userDes)
    public TextView textViewUserDes;
    @BindView(R.id.user_personal_home_title_view)
    public RelativeLayout userPersonalHomeTitleView;
    @BindView(R.id.appBarLayout_headerView)
    public AppBarLayout appBarLayoutHeaderView;
    @BindView(R.id.imageView_back)
    public ImageView imageViewBack;
    @BindView(R.id.view_bottomLine)
    public View viewBottomLine;
    @BindView(R.id.imageView_personalBg)
    public ImageView imageViewPersonalBg;
    @BindView(R.id.textView_dynamic)
    public TextView textViewDynamic;
    @BindView(R.id.textView_work)
    public TextView textViewWork;
    @BindView(R.id.textView_illustrtion)
    public TextView textViewIllustrtion;
    @BindView(R.id.viewPager_user_presonal_home_details)
    public ViewPager viewPagerUserPresonalHomeDetails;


    /**
     * Created once, in the first setHeadData call; while it is null, onResume skips its refresh
     * and setHeadData builds the tabs.
     */
    public UserPersonalHomeFragmentPagerAdapter userPersonalHomeFragmentPagerAdapter;


    /**
     * Index of the selected tab, 0 to 2. It is kept in step with the ViewPager so that a repeated
     * tab click or page callback does nothing.
     */
    public int mCurPos;

    /**
     * Profile of the user on show. It comes first from the Intent and is then replaced by each
     * profile response (code 5001).
     */
    public UserPersonalHomeHeadBean mHeadBean;

    /**
     * When non-empty, this id from the Intent wins over the id in mHeadBean for both the first
     * request and the follow event in onPause.
     */
    public String mUserId;

    /**
     * Follow state string from the server: "0" not followed, "1" followed, "2" mutual, per the
     * labels set in setFollowBtn. While it is empty, the follow button does nothing.
     */
    public String followType;

    /**
     * Set only by a follow or unfollow response (code 1007); onPause uses it to decide whether to
     * broadcast the change.
     */
    public boolean isChangeFollow;

    /**
     * Set by the REFRESH_LOGIN_FOLLOW_BTN event and cleared on every onResume, so the
     * login-dependent refresh runs at most once per return.
     */
    public boolean isLoginChange;


    @Override
    public int getLayoutId() {
        return R.layout.user_personal_home_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mHeadBean = (UserPersonalHomeHeadBean) getIntent().getSerializableExtra("mHeadBean");
            mUserId = getIntent().getStringExtra("mUserId");
        }
        // Fills both counters before any response arrives, so the labels never show empty text.
        setFollowFanNum(0, 0);//默认关注和粉丝都是0，请求接口还没有返回的时候需要给默认值
        // With an explicit id, the header stays blank until the profile response. With only a
        // bean, its data is drawn at once and then refreshed from the server by the bean's id.
        if (!TextUtils.isEmpty(mUserId)) {
            UserHttpClient.getInstance().getUserInfo(this, listCompositeDisposable, this, false, mUserId);
        } else if (mHeadBean != null) {
            setBeanData();
            UserHttpClient.getInstance().getUserInfo(this, listCompositeDisposable, this, false, "" + mHeadBean.getUserId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any subscriber can fire, and it stays in place until
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Other screens learn of the change only once the user leaves. The user id prefers
        // mUserId, as in initData.
        if (mHeadBean != null && isChangeFollow) {
            EventBus.getDefault().post(new UserFollowEventBean(!TextUtils.isEmpty(mUserId) ? mUserId : mHeadBean.getUserId().toString(), followType));
            EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_FOLLOW);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // After a login on another screen, the page may now belong to the signed-in user, so the
        // edit icon and follow button are re-chosen and the follow state is fetched again for
        // other users' pages.
        if (isLoginChange && userPersonalHomeFragmentPagerAdapter != null && mHeadBean != null) {
            imageViewUserEdit.setVisibility(UserUtils.getUserId().equals("" + mHeadBean.getUserId()) ? View.VISIBLE : View.GONE);
            textViewFollowBtn.setVisibility(UserUtils.getUserId().equals("" + mHeadBean.getUserId()) ? View.GONE : View.VISIBLE);
            if (!UserUtils.getUserId().equals("" + mHeadBean.getUserId())) {
                UserHttpClient.getInstance().isFollowAuthor(this, listCompositeDisposable, this, false, "" + mHeadBean.getUserId());
            }
        }
        isLoginChange = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(new Bundle());
    }


    @Override
    public void onSuccessful(Object o, int code, Map headers, int paseType) {
        // 5001 carries the profile bean. 1004 and 1007 carry the follow-state string, and only
        // 1007 also changes the fan count and marks the follow as changed.
        if (code == 5001) {
            mHeadBean = (UserPersonalHomeHeadBean) o;
            if (mHeadBean != null) {
                setHeadData();
            }
        } else if (code == 1004 || code == 1007) {
            if (code == 1007) {
                isChangeFollow = true;
            }
            setFollowBtn((String) o, code);
        }
    }

    @OnClick({R.id.imageView_back, R.id.imageView_userEdit, R.id.textView_dynamic,
            R.id.textView_followBtn, R.id.textView_work, R.id.textView_illustrtion,
            R.id.textView_userFollow, R.id.textView_userFans, R.id.imageView_personalBack, 2131296881})
    public void onViewClicked(View view) {
        // The tab cases skip when the tab is already current. The follow and fans cases need
        // mHeadBean for the user id and name they pass on.
        switch (view.getId()) {
            case R.id.imageView_back:
            case R.id.imageView_personalBack:
                finish();
                break;
            case R.id.imageView_userEdit:
                startActivity(UserPersonalInfoActivity.class);
                break;
            case R.id.textView_dynamic:
                if (mCurPos != 0) {
                    setDynamicTitle();
                }
                break;
            case R.id.textView_followBtn:
                // With no login, the login screen is opened with tag 1000004. The
                // UserLoginEventBean subscriber matches that tag and finishes the follow after
                // login.
                if (UserUtils.isLogin()) {
                    setFollowLogin(1);
                } else {
                    ActivityUtils.startLoginActivity(this, 1000004);
                }
                break;
            case R.id.textView_work:
                if (mCurPos != 1) {
                    setWorkTitle();
                }
                break;
            case R.id.textView_illustrtion:
                if (mCurPos != 2) {
                    setIllustrtionTitle();
                }
                break;
            case R.id.textView_userFollow:
                if (mHeadBean != null) {
                    Intent intent = new Intent(UserPersonalHomeActivity.this, UserFollowAndFansActivity.class);
                    intent.putExtra("pos", 0);
                    intent.putExtra("userName", mHeadBean.getUserName());
                    intent.putExtra("user_id", "" + mHeadBean.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.textView_userFans:
                if (mHeadBean != null) {
                    Intent intent = new Intent(UserPersonalHomeActivity.this, UserFollowAndFansActivity.class);
                    intent.putExtra("pos", 1);
                    intent.putExtra("userName", mHeadBean.getUserName());
                    intent.putExtra("user_id", "" + mHeadBean.getUserId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Draws the header from mHeadBean. When the page is the signed-in user's own page, the edit
     * icon shows instead of the follow button, and the description and background URL are stored
     * locally for later refreshes.
     */
    private void setBeanData() {
        imageViewUserEdit.setVisibility(UserUtils.getUserId().equals("" + mHeadBean.getUserId()) ? View.VISIBLE : View.GONE);
        textViewFollowBtn.setVisibility(UserUtils.getUserId().equals("" + mHeadBean.getUserId()) ? View.GONE : View.VISIBLE);
        // The follow state is fetched only for other users; its result comes back as code 1004.
        if (!UserUtils.getUserId().equals("" + mHeadBean.getUserId())) {
            UserHttpClient.getInstance().isFollowAuthor(this, listCompositeDisposable, this, false, "" + mHeadBean.getUserId());
        } else {
            UMStatisticsReportUtils.Companion.getInstance().pageViewClickReport("my_home_ym", "", this);
            MMKVUserManager.getInstance().saveUserDes(mHeadBean.getPersonalDes());
            MMKVUserManager.getInstance().saveUserBackgroundUrl(mHeadBean.getBackgroundUrl());
        }
        GlideLoadUtils.getInstance().glideMyUserHomeLoad(this, mHeadBean.getBackgroundUrl(), imageViewPersonalBg);
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(this, mHeadBean.getHeadimgurl(), imageViewUserHead);
        textViewUserName.setText(mHeadBean.getUserName());
        textViewUserDes.setText(mHeadBean.getPersonalDes());
        // An empty description hides the line so it takes no space.
        textViewUserDes.setVisibility(TextUtils.isEmpty(mHeadBean.getPersonalDes()) ? View.GONE : View.VISIBLE);
        setFollowFanNum(mHeadBean.getFollowNum(), mHeadBean.getFansNum());
        // A vip rank of 0 hides the level badge.
        imageViewUserStatusLevel.setVisibility(mHeadBean.getVipRank() == 0 ? View.GONE : View.VISIBLE);
    }

    private void setDynamicTitle() {
        // mCurPos is set before setCurrentItem, so the resulting onPageSelected finds the position
        // equal to mCurPos and does not restyle again.
        mCurPos = 0;
        viewPagerUserPresonalHomeDetails.setCurrentItem(mCurPos);
        setTextView(textViewDynamic, 18, true, -13421773, R.drawable.dynamic_title_top_icon);
        setTextView(textViewWork, 16, false, -10066330, 0);
        setTextView(textViewIllustrtion, 16, false, -10066330, 0);
    }

    private void setWorkTitle() {
        mCurPos = 1;
        viewPagerUserPresonalHomeDetails.setCurrentItem(mCurPos);
        setTextView(textViewWork, 18, true, -13421773, R.drawable.dynamic_title_top_icon);
        setTextView(textViewDynamic, 16, false, -10066330, 0);
        setTextView(textViewIllustrtion, 16, false, -10066330, 0);
    }

    private void setIllustrtionTitle() {
        mCurPos = 2;
        viewPagerUserPresonalHomeDetails.setCurrentItem(mCurPos);
        setTextView(textViewIllustrtion, 18, true, -13421773, R.drawable.dynamic_title_top_icon);
        setTextView(textViewWork, 16, false, -10066330, 0);
        setTextView(textViewDynamic, 16, false, -10066330, 0);
    }

    /**
     * Styles a tab as selected (18sp, bold, top indicator drawable) or unselected (16sp, plain, no
     * drawable). The colour ints are passed as they stand.
     */
    private void setTextView(TextView textView, int textSizeSP, boolean isBold, int textColor, int detRes) {
        // The size is turned into pixels first and then applied in pixel units, so the sp value is
        // not scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(this, textSizeSP));
        textView.getPaint().setFakeBoldText(isBold);
        textView.setTextColor(textColor);
        // A detRes of 0 removes the top drawable, which clears the indicator from unselected tabs.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, detRes, 0, 0);
    }

    /**
     * Every profile response redraws the header, but the tab labels, adapter and listeners are set
     * up only on the first response, because the adapter null check guards them.
     */
    private void setHeadData() {
        setBeanData();
        if (userPersonalHomeFragmentPagerAdapter == null) {
            if (TextUtils.isEmpty(String.valueOf(mHeadBean.getIdentity()))) {
                imageViewUserStatusAuthor.setVisibility(View.GONE);
                imageViewUserStatusDraw.setVisibility(View.GONE);
            } else {
                // Identity picks the tabs: 0 shows only the dynamic tab, 1 adds the works tab with
                // the author badge, 2 uses the second tab for illustrations with the draw badge,
                // and 3 shows all three tabs and both badges.
                switch (mHeadBean.getIdentity()) {
                    case 0:
                        textViewDynamic.setText("动态");
                        textViewWork.setVisibility(View.GONE);
                        textViewIllustrtion.setVisibility(View.GONE);
                        imageViewUserStatusAuthor.setVisibility(View.GONE);
                        imageViewUserStatusDraw.setVisibility(View.GONE);
                        break;
                    case 1:
                        textViewDynamic.setText("动态");
                        textViewWork.setText("作品");
                        textViewIllustrtion.setVisibility(View.GONE);
                        imageViewUserStatusAuthor.setVisibility(View.VISIBLE);
                        imageViewUserStatusDraw.setVisibility(View.GONE);
                        break;
                    case 2:
                        textViewDynamic.setText("动态");
                        textViewWork.setText("插画");
                        textViewIllustrtion.setVisibility(View.GONE);
                        imageViewUserStatusAuthor.setVisibility(View.GONE);
                        imageViewUserStatusDraw.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        textViewDynamic.setText("动态");
                        textViewWork.setText("作品");
                        textViewIllustrtion.setText("插画");
                        imageViewUserStatusAuthor.setVisibility(View.VISIBLE);
                        imageViewUserStatusDraw.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            // The adapter receives the user id and identity, which decide which fragments the
            // pages hold.
            userPersonalHomeFragmentPagerAdapter = new UserPersonalHomeFragmentPagerAdapter(getSupportFragmentManager(), mHeadBean.getUserId() + "", mHeadBean.getIdentity());
            viewPagerUserPresonalHomeDetails.setAdapter(userPersonalHomeFragmentPagerAdapter);
            // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild their
            // fragments.
            viewPagerUserPresonalHomeDetails.setOffscreenPageLimit(3);
            viewPagerUserPresonalHomeDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // A swipe updates mCurPos and restyles the tab titles. Equal positions are
                // skipped, which also absorbs the callback from setCurrentItem in the title
                // methods.
                @Override
                public void onPageSelected(int position) {
                    if (mCurPos != position) {
                        mCurPos = position;
                        if (mCurPos == 0) {
                            setDynamicTitle();
                        } else if (mCurPos == 1) {
                            setWorkTitle();
                        } else if (mCurPos == 2) {
                            setIllustrtionTitle();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The title bar fades in over the last 130 px of the collapse. For example, with a
            // scroll range of 500 and an offset of -430: 430 is at least 370 and less than 500, so
            // alpha = (430 - 370) / 130 ≈ 0.46. Below 370 it is hidden, and at 500 it is opaque.
            appBarLayoutHeaderView.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                verticalOffset = -verticalOffset;//判断手指向上滑动时，verticalOffset的值为负数，为了代码简洁这里取反
                //根据verticalOffset的值来改变Toolbar的透明度
                if (verticalOffset < appBarLayoutHeaderView.getTotalScrollRange() - 130) {
                    //全透明
                    userPersonalHomeTitleView.setAlpha(0f);
                    imageViewBack.setAlpha(0);
                    textViewUserTitle.setAlpha(0f);
                    viewBottomLine.setAlpha(0f);
                } else if (verticalOffset >= appBarLayoutHeaderView.getTotalScrollRange()) {
                    //不透明
                    userPersonalHomeTitleView.setAlpha(1f);
                    imageViewBack.setAlpha(1);
                    textViewUserTitle.setAlpha(1f);
                    viewBottomLine.setAlpha(1f);
                } else {
                    //计算透明度
                    float alpha = ((float) (verticalOffset - (appBarLayoutHeaderView.getTotalScrollRange() - 130))) / 130;
                    userPersonalHomeTitleView.setAlpha(alpha);
                    imageViewBack.setAlpha(alpha);
                    textViewUserTitle.setAlpha(alpha);
                    viewBottomLine.setAlpha(alpha);
                }
            });
            // Starts on the first tab with its title styled as selected.
            setDynamicTitle();
        }
    }

    /**
     * tag 1 comes from a button click and toggles the follow. tag 2 comes after a login started by
     * that click and can only add a follow, never cancel one. Both requests answer with code 1007.
     */
    private void setFollowLogin(int tag) {
        // An empty followType means the follow-state response has not arrived, so the click is
        // ignored.
        if (!TextUtils.isEmpty(followType) && mHeadBean != null) {
            if (followType.equals("0")) {
                UserHttpClient.getInstance().addFollowAuthor(this, listCompositeDisposable, this, false, "" + mHeadBean.getUserId(), -1);
            } else if (tag != 2) {
                UserHttpClient.getInstance().cancleFollowAuthor(this, listCompositeDisposable, this, false, "" + mHeadBean.getUserId(), -1);
            }

        }
    }

    /**
     * The labels are built as prefix plus number, and only the number is bolded. For example,
     * followNum 12 gives "关注：12", and the span runs from 3 to 5 over "12", since the prefix is
     * three characters long.
     */
    private void setFollowFanNum(int followNum, int fansNum) {
        String followText = followNum + "";
        SpannableString followSpan = new SpannableString("关注：" + followText);
        followSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, followText.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textViewUserFollow.setText(followSpan);
        String fansText = fansNum + "";
        SpannableString fansSpan = new SpannableString("粉丝：" + fansText);
        fansSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, fansText.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textViewUserFans.setText(fansSpan);
    }

    /**
     * Stores the state string and restyles the button. Unknown strings leave the button as it is
     * but are still stored.
     */
    private void setFollowBtn(String followType, int code) {
        this.followType = followType;
        switch (followType) {
            case "0":
                // The count goes down by one on unfollow and up by one on a follow or mutual
                // follow. changeFansNum applies this only for code 1007.
                changeFansNum(code, mHeadBean.getFansNum() - 1);
                textViewFollowBtn.setBackgroundResource(R.drawable.user_add_follow_btn);
                textViewFollowBtn.setText("+ 关注");
                textViewFollowBtn.setTextColor(0xFF222222);
                break;
            case "1":
                changeFansNum(code, mHeadBean.getFansNum() + 1);
                textViewFollowBtn.setBackgroundResource(R.drawable.user_have_follow_btn);
                textViewFollowBtn.setText("已关注");
                textViewFollowBtn.setTextColor(0xff999999);
                break;
            case "2":
                changeFansNum(code, mHeadBean.getFansNum() + 1);
                textViewFollowBtn.setBackgroundResource(R.drawable.user_each_follow_btn);
                textViewFollowBtn.setText("互相关注");
                textViewFollowBtn.setTextColor(0xff999999);
                break;
            default:
                break;

        }
    }

    /**
     * Only a real follow or unfollow response (1007) on another user's page changes the stored and
     * shown fan count. A plain status query (1004) leaves it untouched.
     */
    private void changeFansNum(int code, int fansNum) {
        if (mHeadBean != null) {
            if (code == 1007 && !UserUtils.getUserId().equals(mHeadBean.getUserId() + "")) {
                mHeadBean.setFansNum(fansNum);
                setFollowFanNum(mHeadBean.getFollowNum(), mHeadBean.getFansNum());
            }
        }
    }

    /**
     * Finishes the follow the user asked for before logging in. The tag check ignores logins
     * started for other purposes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserLoginEventBean event) {
        if (event.loginTag == 1000004) {
            setFollowLogin(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        // For the signed-in user's own page, the header is refreshed from the locally stored
        // values, not from the server.
        if (event == RefreshEvent.REFRESH_USERINFO && mHeadBean != null && UserUtils.getUserId().equals("" + mHeadBean.getUserId())) {
            GlideLoadUtils.getInstance().glideMyUserHomeLoad(this, MMKVUserManager.getInstance().getUserBackgroundUrl(), imageViewPersonalBg);
            textViewUserDes.setText(MMKVUserManager.getInstance().getUserDes());
            textViewUserDes.setVisibility(TextUtils.isEmpty(MMKVUserManager.getInstance().getUserDes()) ? View.GONE : View.VISIBLE);
            // The stored counts are parsed as integers, so they must hold digit strings.
            setFollowFanNum(Integer.parseInt(MMKVUserManager.getInstance().getUserFollowNum()), Integer.parseInt(MMKVUserManager.getInstance().getUserFansNum()));
        } else if (event == RefreshEvent.REFRESH_LOGIN_FOLLOW_BTN) {
            // The follow-button refresh waits until onResume, when this page is in view again.
            isLoginChange = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(UserFollowEventBean event) {
        // Follow changes made on other screens for this same user are applied with code 1004, so
        // the button is restyled but the fan count is not adjusted a second time.
        if (mHeadBean != null && event != null && event.user_id.equals("" + mHeadBean.getUserId())) {
            setFollowBtn(event.followType, 1004);
        }
    }
}
