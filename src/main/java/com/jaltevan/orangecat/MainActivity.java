/*
 * Hosts the app's four main tabs (shelf, libraries, dynamic, mine) as fragments in one container
 * and switches between them from a bottom bar. beforeSetContentView gets the fragment manager and,
 * on recreation, drops restored tab fragments. initView then builds the fragment list and adds it
 * with libraries showing. initData handles jump extras on the launch intent, fires two server
 * requests whose replies come back through onSuccessful, and may prompt for notification
 * permission. Push payloads from intents and EventBus all go through pushJump. The shared
 * two-button dialog's right button acts according to mBtnType, which is set just before each show.
 */
package com.jaltevan.orangecat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.libraries.bookdetails.ServerAppConfigBean;
import com.jaltevan.model.main.CheckNewVersionBean;
import com.jaltevan.model.user.MessageBean;
import com.jaltevan.model.user.UserGetAssignOpenRecommendBean;
import com.jaltevan.model.user.UserMsgReadBean;
import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.interfacebehavior.BannerJumpListener;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ALiSLS;
import com.jaltevan.orangecat.commonlib.utils.FragmentUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.NotificationsCheckUtil;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicFragment;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.SignInActivity;
import com.jaltevan.orangecat.ui.libraries.fragment.LibrariesFragment;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.readercore.utils.DiskLruCacheUtils;
import com.jaltevan.orangecat.ui.shelf.fragment.BookShelfFragment;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserMyMessageActivity;
import com.jaltevan.orangecat.ui.user.activity.UserVipCenterActivity;
import com.jaltevan.orangecat.ui.user.dialog.ForcedToLogOutDialog;
import com.jaltevan.orangecat.ui.user.fragment.UserFragment;
import com.jaltevan.orangecat.util.BannerJumpUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.SingleDoubleClickListener;
import com.jaltevan.orangecat.view.dialog.UploadDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each interface is served here: BaseDialogTwoBtnView by rightBtnClick and leftClick,
 * BannerJumpListener by bannerJumpUserCenter, MyClickCallBack by oneClick and doubleClick, and
 * MainScrollListener by mainScroll.
 */
public class MainActivity extends BaseActivity implements HomeContract.BaseDialogTwoBtnView, BannerJumpListener, SingleDoubleClickListener.MyClickCallBack, HomeContract.MainScrollListener {
    /**
     * Although named linearLayout_artist, this field is bound to the shelf tab's container id, and
     * viewClick routes that id to the shelf tab.
     */
    @BindView(R.id.linearLayout_shelf)
    public LinearLayout linearLayout_artist;
    /**
     * Bound to R.id.imageView_artist, but switchFragment treats this field as the shelf tab's
     * icon.
     */
    @BindView(R.id.imageView_artist)
    public ImageView imageView_shelf;
    @BindView(R.id.textView_artist)
    public TextView textView_shelf;
    @BindView(R.id.linearLayout_libraries)
    public LinearLayout linearLayout_libraries;
    @BindView(R.id.imageView_libraries)
    public ImageView imageView_libraries;
    @BindView(R.id.textView_libraries)
    public TextView textView_libraries;
    @BindView(R.id.linearLayout_dynamic)
    public LinearLayout linearLayout_dynamic;
    @BindView(R.id.imageView_dynamic)
    public ImageView imageView_dynamic;
    @BindView(R.id.textView_dynamic)
    public TextView textView_dynamic;
    @BindView(R.id.linearLayout_mine)
    public RelativeLayout linearLayout_mine;
    @BindView(R.id.imageView_mine)
    public ImageView imageView_mine;
    @BindView(R.id.textView_mine)
    public TextView textView_mine;
    @BindView(R.id.fragment_main)
    public FrameLayout fragment_main;
    @BindView(R.id.linearLayout_bottom)
    public LinearLayout linearLayout_bottom;
    /**
     * Shown or hidden only by the UserMsgReadBean event handler.
     */
    @BindView(R.id.imageView_msgPoint)
    public ImageView imageViewMsgPoint;
    /**
     * Slid off-screen and back by mainScroll, and always reset to its resting position in
     * onResume.
     */
    @BindView(R.id.main_bottom_view)
    public View main_bottom_view;

    /**
     * Filled in tag order, so each fragment's position in the list equals its tag constant; the
     * same tag value is handed to FragmentUtils with this list.
     */
    public List<Fragment> fragments;
    public BookShelfFragment bookShelfFragment;
    public LibrariesFragment librariesFragment;
    public DynamicFragment dynamicFragment;
    public UserFragment userFragment;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 guarantees the first
     * press only shows the toast.
     */
    public long mExitTime = 0;

    /**
     * These values also serve as the "flag" extra read in onNewIntent and, as strings "0" to "3",
     * as the fragment tags removeAllFragment looks up.
     */
    public static final int SHELF_TAG = 0;//书架
    public static final int LIBRARIES_TAG = 1;//书馆
    public static final int DYNAMIC_TAG = 2;//动态
    public static final int MINE_TAG = 3;//我的
    public FragmentManager mFragmentManager;
    public FragmentTransaction mTransaction;
    public BannerJumpListener bannerJump;
    /**
     * 1 means the dialog is a login prompt and 2 means a notification-permission prompt;
     * rightBtnClick treats every value other than 1 as the notification case.
     */
    public int mBtnType;
    /**
     * A single lazily created dialog is shared by the notification prompt and the account prompts;
     * its text is reset before every show.
     */
    public BaseTwoBtnDialog baseTwoBtnDialog;
    /**
     * Set after the notification check runs in initData, so onResume can report push settings once
     * the user returns with notifications enabled.
     */
    public boolean isCheckOpen;
    public ForcedToLogOutDialog forcedToLogOutDialog;

    /**
     * The flag is meant to be one of the tab tag constants. When the running activity receives
     * this intent in onNewIntent, the flag selects the tab. A null context is silently ignored.
     */
    public static void setNewIntent(Context context, int flag) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("flag", flag);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void beforeSetContentView(Bundle savedInstanceState) {
        // Fetched before the content view so removeAllFragment, and later initView, have a manager
        // to use.
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // On recreation, removes fragments the system restored under the tab tags, so the
            // fresh set that initView adds is the only one in the container.
            removeAllFragment();
        }
    }

    @Override
    public void initView() {
        // Matches the LIBRARIES_TAG passed to FragmentUtils.add below. switchFragment is not
        // called here, so no tab statistics are reported at startup.
        imageView_libraries.setSelected(true);

        // Unregistered in onDestroy. Both EventBusMessage overloads receive events while the
        // activity exists.
        EventBus.getDefault().register(this);

        // A touch listener is used instead of a click listener so single and double taps can be
        // told apart; they arrive in oneClick and doubleClick.
        linearLayout_dynamic.setOnTouchListener(new SingleDoubleClickListener(this));


        fragments = new ArrayList<>();
        librariesFragment = new LibrariesFragment();
        // Lets the libraries fragment's banners call back into bannerJumpUserCenter to switch to
        // the mine tab.
        librariesFragment.setBannerJump(this);
        bookShelfFragment = new BookShelfFragment();
        dynamicFragment = new DynamicFragment();
        userFragment = new UserFragment();

        fragments.add(bookShelfFragment);
        fragments.add(librariesFragment);
        fragments.add(dynamicFragment);
        fragments.add(userFragment);

        // Adds all four fragments to fragment_main, with libraries as the initially shown one.
        FragmentUtils.add(mFragmentManager, fragments, R.id.fragment_main, LIBRARIES_TAG);

    }

    @Override
    public void initData() {

        // The launch intent may carry a "jumps" or "messageBean" extra. onNewIntent repeats the
        // same handling for later intents.
        if (getIntent() != null) {
            setJump(getIntent());
        }

        // The numbers 5071 and 30004 passed here are the type values that onSuccessful branches on
        // for these two replies.
        UserHttpClient.getInstance().serverAppConfig(this, listCompositeDisposable, this, 5071);

        UserHttpClient.getInstance().getNewsAppVersion(this, listCompositeDisposable, this, 30004);

        // The first-user flag is only cleared here, on the first start of this screen.
        if (MMKVDefaultManager.getInstance().getFirstUserState()) {
            MMKVDefaultManager.getInstance().saveFirstUserState(false);
        }

        // The first-notify flag is cleared only if the permission dialog is actually shown. With
        // notifications already enabled it stays true, and the check repeats on the next launch;
        // isCheckOpen is set either way.
        if (MMKVDefaultManager.getInstance().getFirstNotifyShow()) {
            //判断通知是否打开
            checkNotificationIsOpen();
            isCheckOpen = true;
        }
    }

    private void checkNotificationIsOpen() {
        // If notifications are already enabled, nothing happens, and the first-notify flag is left
        // set.
        if (!NotificationsCheckUtil.Companion.areNotificationsEnabled(this)) {
            // Set before showing so that the right button ("去设置") opens notification settings
            // rather than login.
            mBtnType = 2;
            if (baseTwoBtnDialog == null) {
                baseTwoBtnDialog = new BaseTwoBtnDialog(this, this,2);
            }
            baseTwoBtnDialog.setTitleContent("温馨提示", "请在“通知”中打开通知权限", "取消", "去设置");
            baseTwoBtnDialog.show();
            MMKVDefaultManager.getInstance().saveFirstNotifyShow(false);
        }
    }

    private void setJump(Intent intent) {
        // A jump bean is forwarded to BannerJumpUtils with this activity as both context and
        // listener. The two extras are handled independently, so an intent carrying both triggers
        // both jumps.
        UserGetAssignOpenRecommendBean jumpsBean = (UserGetAssignOpenRecommendBean) intent.getSerializableExtra("jumps");
        if (jumpsBean != null) {
            BannerJumpUtils.getInstance().bannerJump(this, jumpsBean.jumpId, jumpsBean.jumpUrl, jumpsBean.imgUrl, "", 17, this);
        }

        MessageBean messageBean = (MessageBean) intent.getSerializableExtra("messageBean");
        if (messageBean != null) {
            pushJump(messageBean);
        }
    }


    @Override
    public void onSuccessful(Object t, int type, Map headers, int method) {
        // 5001 is not requested in this class. Example: with no stored change-user id, or a stored
        // "42" and a returned id of 42, "0" is reported. With a stored "42" and a returned 57,
        // "57" is saved and "1" is reported. An empty stored id is never replaced here.
        if (type == 5001) {
            UserPersonalHomeHeadBean userPersonalHomeHeadBean = (UserPersonalHomeHeadBean) t;
            MMKVUserManager.getInstance().saveUserInfo(userPersonalHomeHeadBean);
            String userIdForChange = MMKVUserManager.getInstance().getUserIdForChange();
            if (TextUtils.isEmpty(userIdForChange) || TextUtils.equals(userIdForChange, userPersonalHomeHeadBean.getUserId() + "")) {
                ALiSLS.getInstance().user("0");
            } else {
                MMKVUserManager.getInstance().saveUserIdForChange(userPersonalHomeHeadBean.getUserId() + "");
                ALiSLS.getInstance().user("1");
            }
        } else if (type == 30004) {
            if (t != null) {
                CheckNewVersionBean checkNewVersionBean = (CheckNewVersionBean) t;
                // A version number of 0 from the server means "no update". Example: server 120
                // against local 118 shows the dialog. If the local lookup fails,
                // getLocalVersionName returns 0, so any nonzero server number qualifies.
                if (checkNewVersionBean.getVersionNumber() != 0 && checkNewVersionBean.getVersionNumber() > getLocalVersionName()) {
                    //更新版本
                    if (!TextUtils.isEmpty(checkNewVersionBean.getNotes()) && !TextUtils.isEmpty(checkNewVersionBean.getRealeseUrl())) {
                        UploadDialog uploadDialog = new UploadDialog(this);
                        uploadDialog.show();
                        uploadDialog.setDownLoadContent(checkNewVersionBean.getNotes(), checkNewVersionBean.getRealeseUrl(), checkNewVersionBean.getIsForceUpgrade(), checkNewVersionBean.getVersions());
                    }
                }
            }
        } else if (type == 5071) {
            // Round-tripping through JSON turns whatever object the client delivered into a
            // ServerAppConfigBean.
            String x = JsonUtils.bean2Json(t);
            ServerAppConfigBean serverAppConfigBean = JsonUtils.json2Bean(x,ServerAppConfigBean.class);
            // An empty ad book id list means nothing is cached, and the previously stored config
            // and both ad counters keep their old values.
            if (serverAppConfigBean != null && !serverAppConfigBean.getAdBookIds().isEmpty()) {
                DiskLruCacheUtils.put("app_ad_config", serverAppConfigBean,true);
                MMKVDefaultManager.getInstance().setReaderPageIndependentAdNum(serverAppConfigBean.getReadPageIndependentAdNum());
                MMKVDefaultManager.getInstance().setReadStartShowAdNum(serverAppConfigBean.getReadStartShowAdNum());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with mExitTime 0, a press at 10000 ms shows the toast and stores 10000. A
        // second press at 11500 ms (1500 ms later) finishes; one at 12500 ms would show the toast
        // again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Only the libraries tab passes true as the last status bar argument; the dynamic tab is
     * handled in oneClick.
     */
    @OnClick({R.id.linearLayout_shelf, R.id.linearLayout_libraries, R.id.linearLayout_mine})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_shelf:
                StatusBarUtil.setStatusBar(this, false, false);
                switchFragment(SHELF_TAG);
                break;
            case R.id.linearLayout_libraries:
                StatusBarUtil.setStatusBar(this, false, true);
                switchFragment(LIBRARIES_TAG);
                break;
            case R.id.linearLayout_mine:
                StatusBarUtil.setStatusBar(this, false, false);
                switchFragment(MINE_TAG);
                break;
            default:
                break;
        }
    }

    /**
     * Selects exactly one icon/text pair for known tags and reports statistics for every tab
     * except shelf. An unknown tag (possible via the "flag" extra) changes no selection state, but
     * showHide still runs with that tag.
     */
    private void switchFragment(int tag) {

        switch (tag) {
            case SHELF_TAG:
                imageView_libraries.setSelected(false);
                imageView_shelf.setSelected(true);
                imageView_dynamic.setSelected(false);
                imageView_mine.setSelected(false);

                textView_libraries.setSelected(false);
                textView_shelf.setSelected(true);
                textView_dynamic.setSelected(false);
                textView_mine.setSelected(false);
                break;
            case LIBRARIES_TAG:
                // Libraries reports both its bottom-bar click and its page view here. The dynamic
                // tab's bottom-bar click is reported in oneClick instead, so this method only
                // reports its page view.
                UMStatisticsReportUtils.Companion.getInstance().bottomNaviClick("bottom_shuguan", this);
                UMStatisticsReportUtils.Companion.getInstance().pageViewClickReport("shuguan_ym", "jingxuan", this);

                imageView_libraries.setSelected(true);
                imageView_shelf.setSelected(false);
                imageView_dynamic.setSelected(false);
                imageView_mine.setSelected(false);

                textView_libraries.setSelected(true);
                textView_shelf.setSelected(false);
                textView_dynamic.setSelected(false);
                textView_mine.setSelected(false);
                break;
            case MINE_TAG:
                UMStatisticsReportUtils.Companion.getInstance().bottomNaviClick("bottom_wode", this);
                UMStatisticsReportUtils.Companion.getInstance().pageViewClickReport("wode_ym", "", this);

                imageView_libraries.setSelected(false);
                imageView_shelf.setSelected(false);
                imageView_dynamic.setSelected(false);
                imageView_mine.setSelected(true);

                textView_libraries.setSelected(false);
                textView_shelf.setSelected(false);
                textView_dynamic.setSelected(false);
                textView_mine.setSelected(true);
                break;
            case DYNAMIC_TAG:
                UMStatisticsReportUtils.Companion.getInstance().pageViewClickReport("dongtai_ym", "", this);

                imageView_libraries.setSelected(false);
                imageView_shelf.setSelected(false);
                imageView_dynamic.setSelected(true);
                imageView_mine.setSelected(false);

                textView_libraries.setSelected(false);
                textView_shelf.setSelected(false);
                textView_dynamic.setSelected(true);
                textView_mine.setSelected(false);
                break;
            default:
                break;
        }
        // Runs for every tag, including ones the switch did not match.
        FragmentUtils.showHide(tag, fragments);
    }

    /**
     * Removes every tab fragment found by its string tag in one transaction.
     * commitAllowingStateLoss lets the commit proceed even after state was saved, at the cost that
     * the removal is not recorded in that saved state.
     */
    private void removeAllFragment() {
        mTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag(String.valueOf(LIBRARIES_TAG)) != null)
            mTransaction.remove(mFragmentManager.findFragmentByTag(String.valueOf(LIBRARIES_TAG)));
        if (mFragmentManager.findFragmentByTag(String.valueOf(SHELF_TAG)) != null)
            mTransaction.remove(mFragmentManager.findFragmentByTag(String.valueOf(SHELF_TAG)));
        if (mFragmentManager.findFragmentByTag(String.valueOf(DYNAMIC_TAG)) != null)
            mTransaction.remove(mFragmentManager.findFragmentByTag(String.valueOf(DYNAMIC_TAG)));
        if (mFragmentManager.findFragmentByTag(String.valueOf(MINE_TAG)) != null)
            mTransaction.remove(mFragmentManager.findFragmentByTag(String.valueOf(MINE_TAG)));
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * MAIN thread mode lets pushJump start activities and show dialogs no matter which thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(MessageBean messageBean) {
        pushJump(messageBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(UserMsgReadBean userMsgReadBean) {
        // An isRead value of 1 shows the dot; any other value hides it.
        imageViewMsgPoint.setVisibility(userMsgReadBean.isRead == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Types 1–11 open the message centre on page 3, 0, 1 or 2. Types 12–18 and 24 open detail,
     * sign-in, reader or VIP screens, passing classId where used. Types 19–21 and 23 log the user
     * out and prompt for login, and 22 shows the forced-logout dialog. Any other type is ignored.
     */
    private void pushJump(MessageBean messageBean) {
        Intent intent;
        switch (messageBean.type) {
            case 1:
            case 2:
                intent = new Intent(this, UserMyMessageActivity.class);
                intent.putExtra("pos", 3);
                startActivity(intent);
                break;
            case 3:
            case 4:
                intent = new Intent(this, UserMyMessageActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                intent = new Intent(this, UserMyMessageActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
                break;
            case 10:
            case 11:
                intent = new Intent(this, UserMyMessageActivity.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
                break;

            case 12:
            case 13:
                intent = new Intent(this, BookDetailsActivity.class);
                intent.putExtra("bookId", messageBean.classId);
                startActivity(intent);
                break;
            case 14:
                intent = new Intent(this, ArtistDetailsActivity.class);
                intent.putExtra("insetId", messageBean.classId);
                startActivity(intent);
                break;
            case 15:
                intent = new Intent(this, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", messageBean.classId);
                startActivity(intent);
                break;
            case 16:
                intent = new Intent(this, SignInActivity.class);
                intent.putExtra("dynamicId", messageBean.classId);
                startActivity(intent);
                break;
            case 17:
            case 24:
                intent = new Intent(this, ReaderBookActivity.class);
                intent.putExtra("book_id", messageBean.classId);
                startActivity(intent);
                break;
            case 18:
                intent = new Intent(this, UserVipCenterActivity.class);
                startActivity(intent);
                break;
            case 19:
                setDialogContent("您的手机号已被其他账号绑定");
                break;
            case 20:
                setDialogContent("您的微信已被其他账号绑定");
                break;
            case 21:
                setDialogContent("您的QQ已被其他账号绑定");
                break;
            case 22:
                setDialogContent2();
                break;
            case 23:
                setDialogContent("您的账号已在其他设备登录");
                break;
            default:
                break;
        }
    }

    /**
     * Local user info is cleared and getUserCheck is called before the prompt appears; mBtnType 1
     * makes the right button ("去登录") open the login screen. If the shared dialog is already
     * showing the notification prompt, its text and button meaning are replaced.
     */
    private void setDialogContent(String title) {
        mBtnType = 1;
        MMKVUserManager.getInstance().clearAllUserInfo();
        UserHttpClient.getInstance().getUserCheck(this);
        if (baseTwoBtnDialog == null) {
            baseTwoBtnDialog = new BaseTwoBtnDialog(this, this,2);
        }
        baseTwoBtnDialog.setTitleContent("温馨提示", title, "取消", "去登录");
        baseTwoBtnDialog.show();
    }

    private void setDialogContent2() {
        if (forcedToLogOutDialog == null) {
            forcedToLogOutDialog = new ForcedToLogOutDialog(this);
        }
        // The listener is set on every call, but its close only dismisses the dialog.
        forcedToLogOutDialog.setDialogListener(new ForcedToLogOutDialog.DialogListener() {
            @Override
            public void close() {
                forcedToLogOutDialog.dismiss();
            }
        });
        forcedToLogOutDialog.show();
    }

    @Override
    public void rightBtnClick(int state) {
        // Example: on API 20 the first three checks fail and the ≥15 branch opens the app details
        // screen as a new task. API 26 and above passes the package under the platform's
        // EXTRA_APP_PACKAGE key, while API 21–25 uses "app_package" and "app_uid".
        if (mBtnType == 1) {
            startActivity(UserLoginActivity.class);
        } else {
            Intent localIntent = new Intent();
            if (Build.VERSION.SDK_INT >= 26) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
            } else if (Build.VERSION.SDK_INT >= 21) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", this.getPackageName());
                localIntent.putExtra("app_uid", this.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT == 19) {
                localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                localIntent.setData(Uri.parse("package:" + getPackageName()));
            } else if (Build.VERSION.SDK_INT >= 15) {
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
            }
            this.startActivity(localIntent);
        }
    }

    /**
     * The left (cancel) button triggers no action here in either dialog mode.
     */
    @Override
    public void leftClick(int state) {

    }

    @Override
    public void oneClick(View view) {
        // The id check keeps any other view sharing this callback from switching tabs.
        if (view.getId() == R.id.linearLayout_dynamic) {
            UMStatisticsReportUtils.Companion.getInstance().bottomNaviClick("bottom_dongtai", this);
            StatusBarUtil.setStatusBar(this, false, false);
            switchFragment(DYNAMIC_TAG);
        }
    }

    /**
     * Reached from banner jumps, through both the libraries fragment and BannerJumpUtils in
     * setJump. It behaves like tapping the mine tab, including its statistics report.
     */
    @Override
    public void bannerJumpUserCenter() {
        StatusBarUtil.setStatusBar(this, false, false);
        switchFragment(MINE_TAG);
    }

    @Override
    public void doubleClick(View view) {
        // A double tap only scrolls the dynamic list to the top; switching to the tab happens on
        // the single tap.
        if (view.getId() == R.id.linearLayout_dynamic && dynamicFragment != null) {
            dynamicFragment.setScrollTop();
        }
    }

    /**
     * Despite its name, this returns the version code as a long. Below Android P the int
     * versionCode is widened; from P on getLongVersionCode is used. Any exception leaves the
     * result at 0.
     */
    public long getLocalVersionName() {
        long versionName = 0;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                versionName= packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                versionName= packageInfo.getLongVersionCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // -1, also used when the extra is absent, leaves the current tab unchanged; any other
            // value goes straight to switchFragment.
            int flag = intent.getIntExtra("flag", -1);
            if (flag != -1) {
                switchFragment(flag);
            }
            // Runs after any tab switch, so a jump screen opens on top of the newly selected tab.
            setJump(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (main_bottom_view != null) {
            // Restores the bottom bar to its resting position on return, even if scrolling had
            // hidden it.
            main_bottom_view.animate().translationY(0);
        }
        //重新开启通知回来判断
        if (isCheckOpen && NotificationsCheckUtil.Companion.areNotificationsEnabled(this)) {
            // Reported once per check: isCheckOpen is cleared, so later resumes don't repeat the
            // request.
            UserHttpClient.getInstance().updatePushSetting(this, listCompositeDisposable, this, false, 1, 1, 1, 1, 1);
            isCheckOpen = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void mainScroll(boolean isScroll) {
        // Example: with a 150 px bar, isScroll false animates translationY to 150, sliding the bar
        // down out of view; true animates back to 0.
        if (main_bottom_view != null) {
            if (!isScroll) {
                main_bottom_view.animate().translationY(main_bottom_view.getHeight());
            } else {
                main_bottom_view.animate().translationY(0);
            }
        }

    }
}
