/*
 * Lets the user toggle two per-user reading options, auto-read and the option stored through the
 * everbright state, each shown as a selectable check image. initData loads both flags from
 * SettingManager for the current user id and mirrors them into the images' selected state. Each
 * click flips one flag, updates its image and saves the new value at once.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;

import java.util.Map;

public class UserReadSettingActivity extends BaseActivity {

  @BindView(R.id.textView_autoRead)
  public TextView textViewAutoRead;

  @BindView(R.id.imageView_auto_read_check)
  public ImageView imageViewAutoReadCheck;

  @BindView(R.id.imageView_readLight_check)
  public ImageView imageViewReadLightCheck;

  public boolean isAutoRead = false;
  public boolean isReadLight = false;

  @Override
  public int getLayoutId() {
    return R.layout.user_read_setting_activity;
  }

  @Override
  public void initView() {
    setTitleContent(R.drawable.main_black_back_icon, "阅读设置", "");
  }

  @Override
  public void initData() {
    // Both flags are stored per user id, so each account sees its own saved choices.
    isAutoRead = SettingManager.getInstance().getSubscribeState(UserUtils.getUserId());
    isReadLight = SettingManager.getInstance().getEverbrightState(UserUtils.getUserId());
    imageViewAutoReadCheck.setSelected(isAutoRead);
    imageViewReadLightCheck.setSelected(isReadLight);
    // The auto-read tip text is visible only while auto-read is on; onViewClicked keeps it in step
    // on every toggle.
    textViewAutoRead.setVisibility(isAutoRead ? View.VISIBLE : View.GONE);
  }

  /**
   * One handler serves both switches. It tells them apart by the clicked view's id and flips only
   * that switch's flag, image state and stored value.
   */
  @OnClick({ R.id.imageView_auto_read_check, R.id.imageView_readLight_check })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imageView_auto_read_check:
        if (!isAutoRead) {
          isAutoRead = true;
          imageViewAutoReadCheck.setSelected(true);
          textViewAutoRead.setVisibility(View.VISIBLE);
        } else {
          isAutoRead = false;
          imageViewAutoReadCheck.setSelected(false);
          textViewAutoRead.setVisibility(View.GONE);
        }
        // Written right after each toggle rather than when the screen closes, so the stored value
        // matches the image as soon as it changes.
        SettingManager.getInstance().saveSubscribeState(UserUtils.getUserId(), isAutoRead);
        break;
      case R.id.imageView_readLight_check:
        if (!isReadLight) {
          isReadLight = true;
          imageViewReadLightCheck.setSelected(true);
        } else {
          isReadLight = false;
          imageViewReadLightCheck.setSelected(false);
        }
        SettingManager.getInstance().saveEverbrightState(UserUtils.getUserId(), isReadLight);
        break;
    }
  }

  @Override
  public void onSuccessful(Object response, int tag, Map param, int whichRequest) {

  }
}
