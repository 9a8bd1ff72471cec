/*
 * Keeps the "mine" tab in step with the stored user data. initData registers for refresh events,
 * draws the header and the message dot from MMKVUserManager, then requests balances (only when
 * logged in) and the unread state. onHiddenChanged repeats the draw and both requests each time
 * the tab is shown again. Replies land in onSuccessful: the account reply (1005) is saved and
 * redrawn, and the unread reply (5068) is saved, shown and posted as a UserMsgReadBean. onClick
 * maps each entry to its screen and sends those that need an account through startIfLogin.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltevan.model.user.UserAccountInfoBean;
import com.jaltevan.model.user.UserMsgReadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.commonlib.utils.statusbar.StatusBarUtil;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;
import com.jaltevan.orangecat.ui.user.activity.UserBookShelfActivity;
import com.jaltevan.orangecat.ui.user.activity.UserFollowAndFansActivity;
import com.jaltevan.orangecat.ui.user.activity.UserHelpFeedBackActivity;
import com.jaltevan.orangecat.ui.user.activity.UserIllustrationCenterActivity;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserMyMessageActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.ui.user.activity.UserReadRecordActivity;
import com.jaltevan.orangecat.ui.user.activity.UserVipCenterActivity;
import com.jaltevan.orangecat.ui.user.activity.UserWalletRecordActivity;
import com.jaltevan.orangecat.ui.user.activity.UserWorkCenterActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSettingActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserSexChoiceActivity;
import com.jaltevan.orangecat.view.ChooseResourceDataImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * The "mine" tab of MainActivity: the user header (avatar, name, description, VIP), the follow and
 * fans counts and the two balances, then the entries to the user screens. The header and counts
 * are read from MMKVUserManager, which the user-info and account requests fill; they are drawn
 * again on the refresh events those requests post. The message entry shows a dot while there are
 * unread messages, and the same state goes to MainActivity's tab dot.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in initView from the fragment's root view; every later method assumes they are set.
     */
    public RelativeLayout relativeLayoutMineHead;
    public ImageView imageViewMineHead;
    public TextView textViewMineName;
    public TextView textViewMineDes;
    public TextView textViewMineVip;
    public LinearLayout linearLayoutMineFollow;
    public TextView textViewMineFollowNum;
    public LinearLayout linearLayoutMineFans;
    public TextView textViewMineFansNum;
    public LinearLayout linearLayoutMineWallet;
    public TextView textViewMineMbNum;
    public TextView textViewMineJqNum;
    public TextView textViewMineBookShelf;
    public TextView textViewMineReadRecord;
    public TextView textViewMineMessage;
    public ImageView imageViewMineMsgPoint;
    public TextView textViewMineLocalFile;
    public TextView textViewMineAuthor;
    public TextView textViewMineIllustrator;
    public TextView textViewMineSexSetting;
    public TextView textViewMineHelp;
    public TextView textViewMineSetting;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public UserFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment;
    }

    @Override
    public void initView() {
        // getView() is non-null only once the fragment's view exists, so initView has to run after
        // the view is created.
        View root = getView();
        relativeLayoutMineHead = root.findViewById(R.id.relativeLayout_mineHead);
        imageViewMineHead = root.findViewById(R.id.imageView_mineHead);
        textViewMineName = root.findViewById(R.id.textView_mineName);
        textViewMineDes = root.findViewById(R.id.textView_mineDes);
        textViewMineVip = root.findViewById(R.id.textView_mineVip);
        linearLayoutMineFollow = root.findViewById(R.id.linearLayout_mineFollow);
        textViewMineFollowNum = root.findViewById(R.id.textView_mineFollowNum);
        linearLayoutMineFans = root.findViewById(R.id.linearLayout_mineFans);
        textViewMineFansNum = root.findViewById(R.id.textView_mineFansNum);
        linearLayoutMineWallet = root.findViewById(R.id.linearLayout_mineWallet);
        textViewMineMbNum = root.findViewById(R.id.textView_mineMbNum);
        textViewMineJqNum = root.findViewById(R.id.textView_mineJqNum);
        textViewMineBookShelf = root.findViewById(R.id.textView_mineBookShelf);
        textViewMineReadRecord = root.findViewById(R.id.textView_mineReadRecord);
        textViewMineMessage = root.findViewById(R.id.textView_mineMessage);
        imageViewMineMsgPoint = root.findViewById(R.id.imageView_mineMsgPoint);
        textViewMineLocalFile = root.findViewById(R.id.textView_mineLocalFile);
        textViewMineAuthor = root.findViewById(R.id.textView_mineAuthor);
        textViewMineIllustrator = root.findViewById(R.id.textView_mineIllustrator);
        textViewMineSexSetting = root.findViewById(R.id.textView_mineSexSetting);
        textViewMineHelp = root.findViewById(R.id.textView_mineHelp);
        textViewMineSetting = root.findViewById(R.id.textView_mineSetting);

        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        relativeLayoutMineHead.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        // The entry icons come from their keys.
        ChooseResourceDataImage chooseResourceDataImage = new ChooseResourceDataImage();
        chooseResourceDataImage.UserFragmentBottomIcon("image_my_message", textViewMineMessage);
        chooseResourceDataImage.UserFragmentBottomIcon("image_my_localfile", textViewMineLocalFile);
        chooseResourceDataImage.UserFragmentBottomIcon("image_my_author", textViewMineAuthor);
        chooseResourceDataImage.UserFragmentBottomIcon("image_my_sexsetting", textViewMineSexSetting);
        chooseResourceDataImage.UserFragmentBottomIcon("image_my_help", textViewMineHelp);
        chooseResourceDataImage.UserFragmentBottomIcon("image_my_setting", textViewMineSetting);

        // Every view in this array is routed to onClick, so a new entry has to be added both here
        // and to onClick's id chain.
        View[] clickViews = {relativeLayoutMineHead, textViewMineVip, linearLayoutMineFollow, linearLayoutMineFans,
                linearLayoutMineWallet, textViewMineBookShelf, textViewMineReadRecord, textViewMineMessage,
                textViewMineLocalFile, textViewMineAuthor, textViewMineIllustrator, textViewMineSexSetting,
                textViewMineHelp, textViewMineSetting};
        for (View view : clickViews) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // initData may run more than once, and EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setUserInfo();
        // Draws the stored unread state at once, before the 5068 reply updates it.
        setMsgPoint(MMKVUserManager.getInstance().getMsgIsRead());
        refreshData();
    }

    /**
     * Balances and the unread state are read again whenever the tab comes into view.
     */
    private void refreshData() {
        // Balances are requested only when logged in, but the unread state is requested in either
        // case.
        if (UserUtils.isLogin()) {
            UserHttpClient.getInstance().getUserAccountInfo(mContext, listCompositeDisposable, this, false);
        }
        UserHttpClient.getInstance().getMessageIsRead(mContext, listCompositeDisposable, this, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a tab becoming visible triggers the redraw and requests; hiding it does nothing
        // here.
        if (!hidden) {
            setUserInfo();
            refreshData();
        }
    }

    /**
     * Draws the header and counts from the stored user info. Logged out, the name asks to log in
     * and the counts show "-" (as MMKVUserManager stores them then).
     */
    private void setUserInfo() {
        MMKVUserManager manager = MMKVUserManager.getInstance();
        boolean isLogin = UserUtils.isLogin();
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(mContext, manager.getUserAvatar(), imageViewMineHead);
        if (isLogin) {
            // An empty stored name falls back to the id, so id 123 shows "ID 123".
            textViewMineName.setText(TextUtils.isEmpty(manager.getUserName()) ? "ID " + UserUtils.getUserId() : manager.getUserName());
            textViewMineDes.setText(manager.getUserDes());
        } else {
            textViewMineName.setText("点击登录");
            textViewMineDes.setText("");
        }
        // The VIP label depends only on the stored VIP flag, not on the login state. An empty end
        // description shows "VIP会员".
        if (manager.isVip()) {
            textViewMineVip.setText(TextUtils.isEmpty(manager.getUserVipEndDes()) ? "VIP会员" : manager.getUserVipEndDes());
        } else {
            textViewMineVip.setText("开通VIP");
        }
        textViewMineFollowNum.setText(isLogin ? manager.getUserFollowNum() : "-");
        textViewMineFansNum.setText(isLogin ? manager.getUserFansNum() : "-");
        // The balances also fall back to "-" when the stored value is empty, while the follow and
        // fans counts check only the login state.
        textViewMineMbNum.setText(isLogin && !TextUtils.isEmpty(manager.getMbNum()) ? manager.getMbNum() : "-");
        textViewMineJqNum.setText(isLogin && !TextUtils.isEmpty(manager.getJqNum()) ? manager.getJqNum() : "-");
    }

    /**
     * isRead 1 means there are unread messages.
     */
    private void setMsgPoint(int isRead) {
        // Any value other than 1 hides the dot, and GONE leaves no space for it.
        imageViewMineMsgPoint.setVisibility(isRead == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccessful(Object result, int requestCode, Map parm, int total) {
        // Any other request code is ignored.
        switch (requestCode) {
            case 1005:
                // 喵币、橘券余额
                if (result != null) {
                    // The balances are saved first, because setUserInfo reads them back from the
                    // store.
                    MMKVUserManager.getInstance().saveUserAccountInfo((UserAccountInfoBean) result);
                    setUserInfo();
                }
                break;
            case 5068:
                // 消息是否已读：the state is kept for the message screen and sent to the tab dot.
                if (result != null) {
                    // The result is cast to Integer and unboxed, so the reply has to carry an
                    // Integer here.
                    int isRead = (Integer) result;
                    MMKVUserManager.getInstance().saveMsgIsRead(isRead);
                    setMsgPoint(isRead);
                    EventBus.getDefault().post(new UserMsgReadBean(isRead));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the intent's screen, or the login screen while logged out.
     */
    private void startIfLogin(Intent intent) {
        if (UserUtils.isLogin()) {
            startActivity(intent);
        } else {
            // Logged out, the intent and its extras are dropped and the login screen opens
            // instead.
            startActivity(UserLoginActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.relativeLayout_mineHead) {
            Intent intent = new Intent(mContext, UserPersonalHomeActivity.class);
            // Opens the user's own personal page, passing the current id as "mUserId".
            intent.putExtra("mUserId", UserUtils.getUserId());
            startIfLogin(intent);
        } else if (id == R.id.textView_mineVip) {
            // Opens without a login check; the VIP screen asks for a login itself when its open
            // button is pressed.
            startActivity(UserVipCenterActivity.class);
        } else if (id == R.id.linearLayout_mineFollow || id == R.id.linearLayout_mineFans) {
            // Page 0 lists the users followed, page 1 the fans.
            Intent intent = new Intent(mContext, UserFollowAndFansActivity.class);
            intent.putExtra("pos", id == R.id.linearLayout_mineFollow ? 0 : 1);
            // The follow screen also gets the stored user name and id for the lists it opens.
            intent.putExtra("userName", MMKVUserManager.getInstance().getUserName());
            intent.putExtra("user_id", UserUtils.getUserId());
            startIfLogin(intent);
        } else if (id == R.id.linearLayout_mineWallet) {
            startIfLogin(new Intent(mContext, UserWalletRecordActivity.class));
        } else if (id == R.id.textView_mineBookShelf) {
            // The book shelf, reading record, local file, sex choice, help and settings entries
            // open without a login check.
            startActivity(UserBookShelfActivity.class);
        } else if (id == R.id.textView_mineReadRecord) {
            startActivity(UserReadRecordActivity.class);
        } else if (id == R.id.textView_mineMessage) {
            startIfLogin(new Intent(mContext, UserMyMessageActivity.class));
        } else if (id == R.id.textView_mineLocalFile) {
            startActivity(ShelfImportBookActivity.class);
        } else if (id == R.id.textView_mineAuthor) {
            startIfLogin(new Intent(mContext, UserWorkCenterActivity.class));
        } else if (id == R.id.textView_mineIllustrator) {
            startIfLogin(new Intent(mContext, UserIllustrationCenterActivity.class));
        } else if (id == R.id.textView_mineSexSetting) {
            // Any tag but 1 opens the choice for editing: it preselects the saved preference and
            // saves with its finish button.
            Intent intent = new Intent(mContext, UserSexChoiceActivity.class);
            intent.putExtra("sex_choice_tag", 2);
            startActivity(intent);
        } else if (id == R.id.textView_mineHelp) {
            startActivity(UserHelpFeedBackActivity.class);
        } else if (id == R.id.textView_mineSetting) {
            startActivity(UserSettingActivity.class);
        }
    }

    /**
     * 订阅刷新消息：user info, VIP and balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent refreshEvent) {
        // Each of these events comes from code that has already updated MMKVUserManager.
        switch (refreshEvent) {
            case REFRESH_USERINFO:
            case REFRESH_MY_HEADINFO:
            case REFRESH_VIPHEAD_INFO:
                // These events only redraw from stored data and send no request.
                setUserInfo();
                break;
            case REFRESH_MY_ACCOUNTINFO:
                // Logged in, the balances are requested again and the 1005 reply redraws them.
                // Logged out, the counts are redrawn as "-".
                if (UserUtils.isLogin()) {
                    UserHttpClient.getInstance().getUserAccountInfo(mContext, listCompositeDisposable, this, false);
                } else {
                    setUserInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so the bus no longer holds this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
