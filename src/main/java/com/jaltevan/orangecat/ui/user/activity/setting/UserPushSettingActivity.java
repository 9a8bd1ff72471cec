/*
 * Shows the user's server-side push preferences as a master switch plus four per-type toggles, and
 * keeps them in step with the device's system notification permission. initData requests the
 * current settings. Responses arrive in onSuccessful, which caches the master flag in MMKV, sets
 * the switch and rebuilds the toggle rows from userPushSettingInfoBean. Every change, whether from
 * a row, the master switch or a permission change found on resume, is sent as one
 * updatePushSetting call that carries all five flags. Tapping the master switch while system
 * notifications are off opens the system settings page instead of sending a change.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.model.user.UserPushSettingBean;
import com.jaltevan.model.user.UserPushSettingInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

public class UserPushSettingActivity extends BaseActivity {
  @BindView(R.id.imageView_push_setting_check)
  public ImageView imageViewPushSettingCheck;

  @BindView(R.id.linearLayout_push_setting_bottom_layout)
  public LinearLayout linearLayoutPushSettingBottomLayout;

  /**
   * Latest settings from the server. It is null until the first successful response, and
   * setBottomList and setItemClick read it assuming it is set.
   */
  public UserPushSettingInfoBean userPushSettingInfoBean;

  /**
   * True only until the first onResume finishes, so the resume check skips re-enabling push on the
   * screen's first show.
   */
  public boolean isFirst = true;
  /**
   * Rows for the four per-type toggles. Their index order is the position switch in setItemClick,
   * so any reordering of the adds in setBottomList must be mirrored there.
   */
  public ArrayList<UserPushSettingBean.ListBean> mBottomList;

  //mClickItem  -1 总开关点击, 0~3 底部列表项下标
  public int mClickItem;

  @Override
  public int getLayoutId() {
    return R.layout.user_push_setting_activity;
  }

  @Override
  public void initData() {
    UserHttpClient.getInstance().getUserSettingInfo(this, listCompositeDisposable, this, true);
  }

  @Override
  public void initView() {
    setTitleContent(R.drawable.main_black_back_icon, "推送设置", "");
  }

  private void setBottomLayout() {
    // Cleared first so that a rebuild after each response replaces the rows instead of appending a
    // second set; a null or empty list leaves the container empty.
    linearLayoutPushSettingBottomLayout.removeAllViews();
    if (mBottomList != null && mBottomList.size() > 0) {
      for (int i = 0; i < mBottomList.size(); i++) {
        // Inflated with attachToRoot false so the container's layout params are applied, then
        // added explicitly below.
        View itemView = LayoutInflater.from(this).inflate(R.layout.user_push_setting_bottom_item,
            linearLayoutPushSettingBottomLayout, false);
        initBottomView(itemView, i);
        linearLayoutPushSettingBottomLayout.addView(itemView);
      }
      linearLayoutPushSettingBottomLayout.invalidate();
    }
  }

  private void initBottomView(View itemView, int pos) {
    TextView textViewSettingTitle = itemView.findViewById(R.id.textView_settingTitle);
    TextView textViewSettingContent = itemView.findViewById(R.id.textView_settingTips);
    ImageView imageViewSettingCheck = itemView.findViewById(R.id.imageView_setting_check);

    View viewBottomLine = itemView.findViewById(R.id.view_bottomLine);

    // The divider is hidden only on the last row; with four rows, position 3 has none.
    viewBottomLine.setVisibility(pos == mBottomList.size() - 1 ? View.GONE : View.VISIBLE);
    textViewSettingTitle.setText(mBottomList.get(pos).getTitle());

    textViewSettingContent.setText(mBottomList.get(pos).getTips());
    // Rows whose tips are null or empty hide the tip line instead of leaving a blank gap.
    textViewSettingContent.setVisibility(
        !TextUtils.isEmpty(mBottomList.get(pos).getTips()) ? View.VISIBLE : View.GONE);

    imageViewSettingCheck.setSelected(mBottomList.get(pos).isCheck());
    // The listener captures pos and sends the row's current checked state. The row itself is not
    // flipped here; it changes only when a response rebuilds the list.
    imageViewSettingCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Tracker.onClick(v);
        mClickItem = pos;
        setItemClick(pos, mBottomList.get(pos).isCheck());
      }
    });
  }

  /**
   * Reuses the list object when present. Each flag counts as checked only when it equals 1, so any
   * other server value shows as off.
   */
  private void setBottomList() {
    if (mBottomList == null) {
      mBottomList = new ArrayList<>();
    } else {
      mBottomList.clear();
    }
    mBottomList.add(
        new UserPushSettingBean().new ListBean("社交通知", userPushSettingInfoBean.socialNotification == 1));
    mBottomList.add(
        new UserPushSettingBean().new ListBean("系统通知", userPushSettingInfoBean.systemNotification == 1));
    mBottomList.add(
        new UserPushSettingBean().new ListBean("作品更新提醒", userPushSettingInfoBean.workUpdateReminder == 1));
    // The sign-in reminder is the only row built with a tip string.
    mBottomList.add(
        new UserPushSettingBean().new ListBean("每日签到提醒", "若当天未签到，18:00提醒我",
            userPushSettingInfoBean.signReminder == 1));
    setBottomLayout();
  }

  /**
   * Each case puts the inverse of the clicked row's state into that row's slot and the stored
   * values into the rest. After the false argument, the five slots are, in order: sign-in, social,
   * system, work-update and master. For example, tapping the checked social row (position 0,
   * isCheck true) sends signReminder, 0, systemNotification, workUpdateReminder,
   * turnPushNotification.
   */
  private void setItemClick(int position, boolean isCheck) {
    switch (position) {
      case 0:
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false,
                userPushSettingInfoBean.signReminder, isCheck ? 0 : 1,
                userPushSettingInfoBean.systemNotification,
                userPushSettingInfoBean.workUpdateReminder,
                userPushSettingInfoBean.turnPushNotification);
        break;
      case 1:
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false,
                userPushSettingInfoBean.signReminder, userPushSettingInfoBean.socialNotification,
                isCheck ? 0 : 1, userPushSettingInfoBean.workUpdateReminder,
                userPushSettingInfoBean.turnPushNotification);
        break;
      case 2:
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false,
                userPushSettingInfoBean.signReminder, userPushSettingInfoBean.socialNotification,
                userPushSettingInfoBean.systemNotification, isCheck ? 0 : 1,
                userPushSettingInfoBean.turnPushNotification);
        break;
      // Position 3 is the last row but writes the first slot, because sign-in comes first in the
      // call's argument order.
      case 3:
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false, isCheck ? 0 : 1,
                userPushSettingInfoBean.socialNotification, userPushSettingInfoBean.systemNotification,
                userPushSettingInfoBean.workUpdateReminder,
                userPushSettingInfoBean.turnPushNotification);
        break;
    }
  }

  @OnClick(R.id.imageView_push_setting_check)
  public void onViewClicked() {
    // Without the system permission no server change is made. The user is sent to the system
    // settings page, and onResume re-syncs when they come back.
    if (isNotificationEnabled(this)) {
      // The master flag is off, so all five flags are requested on. The switch shows off and the
      // rows stay empty until a response redraws them.
      if (userPushSettingInfoBean != null && userPushSettingInfoBean.turnPushNotification == 0) {
        mClickItem = -1;
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false, 1, 1, 1, 1, 1);
        imageViewPushSettingCheck.setSelected(false);
        linearLayoutPushSettingBottomLayout.removeAllViews();
      } else {
        // The master flag is on, so everything is switched off.
        if (userPushSettingInfoBean != null && userPushSettingInfoBean.turnPushNotification == 1) {
          mClickItem = -1;
          setOutPushSetting();
        } else {
          // Reached when no settings have loaded yet (the bean is null) or the master flag holds a
          // value other than 0 or 1; it requests everything on.
          UserHttpClient.getInstance()
              .updatePushSetting(this, listCompositeDisposable, this, false, 1, 1, 1, 1, 1);
        }
      }
    } else {
      setSettingIntent();
    }
  }

  @Override
  public void onSuccessful(Object response, int tag, Map param, int whichRequest) {
    switch (tag) {
      case 5046:
        userPushSettingInfoBean = (UserPushSettingInfoBean) response;
        // The master flag is cached so that setPushJudgeView can compare it with the system
        // permission on later resumes.
        MMKVUserManager.getInstance().saveUserPushSettingOpen(userPushSettingInfoBean.turnPushNotification);

        imageViewPushSettingCheck.setSelected(userPushSettingInfoBean.turnPushNotification == 1);
        // Rows are shown only while the master flag is 1; otherwise the container is emptied.
        if (userPushSettingInfoBean.turnPushNotification == 1) {
          setBottomList();
        } else {
          linearLayoutPushSettingBottomLayout.removeAllViews();
        }
        break;
      case 5033:
        userPushSettingInfoBean = (UserPushSettingInfoBean) response;
        MMKVUserManager.getInstance().saveUserPushSettingOpen(userPushSettingInfoBean.turnPushNotification);
        // If the server reports on but the system permission is off, the UI is turned off and an
        // all-off update is sent so the server matches the device.
        if (userPushSettingInfoBean.turnPushNotification == 1) {
          if (!isNotificationEnabled(UserPushSettingActivity.this)) {
            imageViewPushSettingCheck.setSelected(false);
            linearLayoutPushSettingBottomLayout.removeAllViews();
            setOutPushSetting();
          } else {
            setBottomList();
            imageViewPushSettingCheck.setSelected(true);
          }
        } else {
          imageViewPushSettingCheck.setSelected(false);
          linearLayoutPushSettingBottomLayout.removeAllViews();
        }
        break;
    }
  }

  @Override
  public void onFail(String msg, int tag, Map param) {
    switch (tag) {
      case 5033:
        // A failure of this request records false through saveUserIsPushSetting; a failure of the
        // other request is only shown as a toast.
        MMKVUserManager.getInstance().saveUserIsPushSetting(false);
        break;
      case 5046:
        ToastUtils.showShort(msg);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the return from the page opened by setSettingIntent. isFirst
    // is cleared only after this first check.
    setPushJudgeView();
    isFirst = false;
  }

  private void setPushJudgeView() {
    // The permission is off, so the UI is turned off. An all-off update is sent only when the
    // cached master flag is 1, which avoids repeating it once the cache already says off.
    if (!isNotificationEnabled(UserPushSettingActivity.this)) {
      imageViewPushSettingCheck.setSelected(false);
      linearLayoutPushSettingBottomLayout.removeAllViews();
      if (MMKVUserManager.getInstance().getUserPushSettingOpen() == 1) {
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false, 0, 0, 0, 0, 0);
      }
    } else {
      // The permission is on. From the second resume onward, a cached master flag of 0 triggers an
      // all-on update. For example, after a response has cached 0, the user enables notifications
      // in system settings and returns, and all five flags are sent as 1.
      if (!isFirst && MMKVUserManager.getInstance().getUserPushSettingOpen() == 0) {
        UserHttpClient.getInstance()
            .updatePushSetting(this, listCompositeDisposable, this, false, 1, 1, 1, 1, 1);
      }
    }
  }

  /**
   * 关闭推送
   */
  private void setOutPushSetting() {
    UserHttpClient.getInstance()
        .updatePushSetting(this, listCompositeDisposable, this, false, 0, 0, 0, 0, 0);
  }

  private void setSettingIntent() {
    Intent localIntent = new Intent();
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The settings action depends on API level. Level 26 and up names the package through the
    // standard app-package extra. Levels 21 to 25 use the app_package and app_uid extras. Older
    // versions open the app's details page.
    if (Build.VERSION.SDK_INT >= 26) {
      // android 8.0引导
      localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
      localIntent.putExtra("android.provider.extra.APP_PACKAGE",
          getPackageName());
    } else if (Build.VERSION.SDK_INT >= 21) {
      // android 5.0-7.1
      localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
      localIntent.putExtra("app_package", getPackageName());
      localIntent.putExtra("app_uid", getApplicationInfo().uid);
    } else {
      localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      localIntent.setData(Uri.fromParts("package", getPackageName(), null));
    }
    startActivity(localIntent);
  }

  /**
   * Any exception from the permission check is logged and treated as disabled, so callers take the
   * off or open-settings path.
   */
  private boolean isNotificationEnabled(Context context) {
    boolean isOpened = false;
    try {
      isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isOpened;
  }
}
