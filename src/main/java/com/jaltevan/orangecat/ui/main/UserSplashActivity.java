package com.jaltevan.orangecat.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevan.model.user.MessageBean;
import com.jaltevan.model.user.UserGetAssignOpenRecommendBean;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ad.manager.AdManager;
import com.jaltevan.orangecat.ad.splash.OnSplashAdListener;
import com.jaltevan.orangecat.ad.splash.SplashAd;
import com.jaltevan.orangecat.advertisement.AdConstantConfig;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.user.activity.UserGuideActivity;

import java.util.Map;

/**
 * The launcher. It registers the visitor (user/check) and, after the countdown, leaves for the
 * next screen, passing on the push message that PushActivity put in "messageBean":
 * - first start (MMKVDefaultManager first_user_state, true until MainActivity clears it): the
 *   guide, which asks for the user protocol and permissions and then picks MainActivity or the
 *   sex/preference choice itself. No ad and no recommendation show before the protocol is agreed.
 * - later starts: the splash ad of position POSITION_SPLASH_AD and the open-screen recommendation
 *   (request 5067) show during the countdown, then MainActivity. Tapping the recommendation hands
 *   it to MainActivity as "jumps". No ad (the usual answer), a failed request or the end of the
 *   countdown all lead on; so does the skip label.
 */
public class UserSplashActivity extends BaseActivity implements OnSplashAdListener {

    public FrameLayout frameLayoutSplashContainer;
    public ImageView imageViewSplashRecommend;
    public TextView textViewSplashSkip;

    /**
     * Seconds left on the splash; an ad that shows restarts it at AD_SHOW_SECONDS.
     */
    public int mCountDown = 3;
    public static final int AD_SHOW_SECONDS = 5;

    public MessageBean messageBean;//推送跳转信息
    public UserGetAssignOpenRecommendBean mRecommendBean;//开屏推荐
    public boolean isFirstStart;
    /**
     * Set once the next screen has been started, so the countdown, the skip label and the ad
     * callbacks lead on only once.
     */
    public boolean isJumped;
    /**
     * An ad click opens the advertiser's page; coming back to this screen then leads on.
     */
    public boolean isAdClicked;
    public Handler mHandler;
    public SplashAd splashAd = new SplashAd();

    public Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown <= 0) {
                goNext(null);
            } else {
                setSkipText();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.user_splash_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void initView() {
        frameLayoutSplashContainer = findViewById(R.id.frameLayout_splashContainer);
        imageViewSplashRecommend = findViewById(R.id.imageView_splashRecommend);
        textViewSplashSkip = findViewById(R.id.textView_splashSkip);

        textViewSplashSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(null);
            }
        });
        imageViewSplashRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(mRecommendBean);
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
        }
        isFirstStart = MMKVDefaultManager.getInstance().getFirstUserState();
        mHandler = new Handler(Looper.getMainLooper());

        //注册游客、刷新登录状态与“我的”信息
        UserHttpClient.getInstance().getUserCheck(this);

        if (!isFirstStart) {
            //开屏推荐
            UserHttpClient.getInstance().getAssignopenrecommend(this, listCompositeDisposable, this);
            //开屏广告：没有配置时 loadFrontAD 直接回调 onError
            SplashAd.loadFrontAD(this, AdManager.getInstance().getAdLoadBeanLists(AdConstantConfig.POSITION_SPLASH_AD),
                    AdConstantConfig.POSITION_SPLASH_AD, this);
        }

        setSkipText();
        mHandler.postDelayed(countDownRunnable, 1000);
    }

    private void setSkipText() {
        textViewSplashSkip.setText("跳过 " + mCountDown);
    }

    /**
     * Starts the guide on the first start, MainActivity otherwise, and closes the splash.
     * jumps is the recommendation the user tapped, or null.
     */
    private void goNext(UserGetAssignOpenRecommendBean jumps) {
        if (isJumped) {
            return;
        }
        isJumped = true;
        mHandler.removeCallbacks(countDownRunnable);

        Intent intent;
        if (isFirstStart) {
            intent = new Intent(this, UserGuideActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            if (jumps != null) {
                intent.putExtra("jumps", jumps);
            }
        }
        if (messageBean != null) {
            intent.putExtra("messageBean", messageBean);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccessful(Object result, int requestCode, Map parm, int total) {
        // 5067: the open-screen recommendation; its picture shows over the splash and is tappable.
        if (requestCode == 5067 && result != null && !isJumped) {
            mRecommendBean = (UserGetAssignOpenRecommendBean) result;
            if (!TextUtils.isEmpty(mRecommendBean.imgUrl)) {
                imageViewSplashRecommend.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(this, mRecommendBean.imgUrl, imageViewSplashRecommend, true);
            }
        }
    }

    @Override
    public void onFail(String msg, int requestCode, Map parm) {
        // Without a recommendation the splash simply runs out its countdown.
    }

    @Override
    public void onLoaded(int adPlatform) {
        if (!isJumped) {
            SplashAd.show(frameLayoutSplashContainer);
        }
    }

    @Override
    public void onShow(int adPlatform) {
        // The ad covers the recommendation and gets its own display time.
        imageViewSplashRecommend.setVisibility(View.GONE);
        mCountDown = AD_SHOW_SECONDS;
        setSkipText();
    }

    @Override
    public void onError(int adPlatform, String error) {
        // No ad: the recommendation (if any) stays and the countdown leads on.
        Log.i(TAG, "splash ad " + adPlatform + ": " + error);
    }

    @Override
    public void onDismissed(int adPlatform) {
        if (isAdClicked) {
            // The advertiser's page is open; onResume leads on when the user comes back.
            return;
        }
        goNext(null);
    }

    @Override
    public void onAdClicked(int adPlatform) {
        isAdClicked = true;
        mHandler.removeCallbacks(countDownRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdClicked) {
            goNext(null);
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        splashAd.finishAd();
        super.onDestroy();
    }
}
