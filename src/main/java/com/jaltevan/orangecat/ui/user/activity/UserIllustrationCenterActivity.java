/*
 * Landing screen of the illustrator centre. It reuses the shared work-centre layout, retitled for
 * illustrations, and greets the user by the name stored in MMKVUserManager. The second entry is
 * hidden. The visible entries open illustration management, the personal-info page and the publish
 * screen; each entry except publish passes a type extra of 1.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.ui.artist.activity.ArtistPublishActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserIllustrationManageActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkIncomeActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPersonalInfoActivity;

import java.util.Map;

public class UserIllustrationCenterActivity extends BaseActivity {

    @BindView(R.id.textView_workTips)
    public TextView textViewWorkTips;
    @BindView(R.id.textView_workTitle1)
    public TextView textViewWorkTitle1;
    @BindView(R.id.textView_workCreatBtn)
    public TextView textViewWorkCreatBtn;
    @BindView(R.id.imageView_workIcon2)
    public ImageView imageViewWorkIcon2;
    @BindView(R.id.textView_workTitle2)
    public TextView textViewWorkTitle2;

    @Override
    public void initData() {

    }

    /**
     * Fills the shared layout's placeholders with illustration wording, and hides the second icon
     * and title so the income entry cannot be tapped from here.
     */
    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "插画师中心", "");
        // The greeting embeds the stored user name; it is read once, so a later rename is not
        // reflected until the screen is recreated.
        textViewWorkTips.setText("等您好久了，欢迎" + MMKVUserManager.getInstance().getUserName() + "加入插画师中心");
        textViewWorkTitle1.setText("插画管理");
        textViewWorkCreatBtn.setText("创建新插画");
        imageViewWorkIcon2.setVisibility(View.GONE);
        textViewWorkTitle2.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_work_center_activity;
    }


    @Override
    public void onSuccessful(Object data, int requestCode, Map params, int pos) {

    }

    /**
     * Each entry's icon and title share one case, so tapping either opens the same page. Every
     * started page receives type 1, except the publish screen, which gets no extras.
     */
    @OnClick({R.id.imageView_workIcon1, R.id.textView_workTitle1, R.id.imageView_workIcon2, R.id.textView_workTitle2, R.id.imageView_workIcon3, R.id.textView_workTitle3, R.id.textView_workCreatBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_workIcon1:
            case R.id.textView_workTitle1:
                Intent userManageIntent = new Intent(this, UserIllustrationManageActivity.class);
                // Type 1 is passed to the management page, as it is to the income and
                // personal-info pages below.
                userManageIntent.putExtra("type", 1);
                startActivity(userManageIntent);
                break;
            case R.id.imageView_workIcon2:
            case R.id.textView_workTitle2:
                // Reachable only if the hidden second entry is made visible again.
                Intent userEarningsIntent = new Intent(this, UserWorkIncomeActivity.class);
                userEarningsIntent.putExtra("type", 1);
                startActivity(userEarningsIntent);
                break;
            case R.id.imageView_workIcon3:
            case R.id.textView_workTitle3:
                Intent userInfoIntent = new Intent(this, UserWorkPersonalInfoActivity.class);
                userInfoIntent.putExtra("type", 1);
                startActivity(userInfoIntent);
                break;
            case R.id.textView_workCreatBtn://创建新插画
                startActivity(ArtistPublishActivity.class);
                break;
        }
    }
}
