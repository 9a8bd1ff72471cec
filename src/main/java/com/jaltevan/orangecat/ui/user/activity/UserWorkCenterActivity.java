/*
 * Shows the creator center screen: a title bar, a greeting built from the stored user name, and
 * entry points that open other screens. Each of the three sections can be opened from either its
 * title or its icon, which share a case in onViewClicked. The create button opens the publish
 * screen.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserIllustrationManageActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkIncomeActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPersonalInfoActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPublishActivity;

import java.util.Map;

public class UserWorkCenterActivity extends BaseActivity {

    @BindView(R.id.textView_workTitle1)
    public TextView textViewWorkTitle1;
    @BindView(R.id.textView_workTips)
    public TextView textViewWorkTips;

    @Override
    public int getLayoutId() {
        return R.layout.user_work_center_activity;
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "创作者中心", "");
        // The user name is read from MMKVUserManager once, when the view is set up, so the
        // greeting does not change while the screen stays open.
        textViewWorkTips.setText("等您好久了，欢迎" + MMKVUserManager.getInstance().getUserName() + "加入创作者中心");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccessful(Object response, int method, Map extra, int id) {

    }

    @OnClick({R.id.textView_workTitle1, R.id.imageView_workIcon1, R.id.textView_workTitle2, R.id.imageView_workIcon2, R.id.textView_workTitle3, R.id.imageView_workIcon3, R.id.textView_workCreatBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title and icon IDs fall through to the same case, so either view opens the same
            // screen.
            case R.id.textView_workTitle1:
            case R.id.imageView_workIcon1:
                //插画中心
                Intent intent01 = new Intent(UserWorkCenterActivity.this, UserIllustrationManageActivity.class);
                // Each of the three section screens receives "type" 0 as an extra.
                intent01.putExtra("type", 0);
                startActivity(intent01);
                break;
            case R.id.textView_workTitle2:
            case R.id.imageView_workIcon2:
                //我的收益
                Intent intent02 = new Intent(UserWorkCenterActivity.this, UserWorkIncomeActivity.class);
                intent02.putExtra("type", 0);
                startActivity(intent02);
                break;
            case R.id.textView_workTitle3:
            case R.id.imageView_workIcon3:
                //创作者信息
                Intent intent03 = new Intent(UserWorkCenterActivity.this, UserWorkPersonalInfoActivity.class);
                intent03.putExtra("type", 0);
                startActivity(intent03);
                break;
            case R.id.textView_workCreatBtn:
                //创建插画信息
                startActivity(UserWorkPublishActivity.class);
                break;
        }
    }
}
