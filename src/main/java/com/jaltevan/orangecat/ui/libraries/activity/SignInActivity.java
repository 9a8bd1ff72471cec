/*
 * Shows the user's sign-in state for the week and sends the sign, make-up and reward requests.
 * initData asks SigninHttpClient for sign-in info. When that reply arrives, setSignInfo fills the
 * week grid, the streak rewards and the sign button, and keeps the reply in mUserSigninDto. The
 * sign button, the make-up dialog and the reward rows each send their own request. Each success
 * except the info reply triggers an account refresh event and reloads the sign-in info, so the
 * screen reflects the latest server data. onSuccessful chooses its handling by the reply tag.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.libraries.signin.UserAddUserSignBean;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.signin.SignInAdapter;
import com.jaltevan.orangecat.adapter.libraries.signin.StepContinuousListAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.signin.SigninHttpClient;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.libraries.dialog.AddUserSignDialog;
import com.jaltevan.orangecat.ui.libraries.dialog.LibrariesRetroactiveDialog;
import com.jaltevan.orangecat.ui.user.activity.UserVipCenterActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 每日签到: this week's days (Monday first) with their rewards, the days signed in a row, the
 * rewards for 3, 5 and 7 days in a row, and make-up sign-in of missed days with sign-in cards.
 */
public class SignInActivity extends BaseActivity {

    /**
     * The streak each row of the continuous list stands for, in the order the list is shown.
     */
    public static final int[] CONTINUOUS_DAYS = {3, 5, 7};

    @BindView(R.id.textView_signDayNum)
    public TextView textView_signDayNum;
    @BindView(R.id.textView_signCard)
    public TextView textView_signCard;
    @BindView(R.id.textView_signBtn)
    public TextView textView_signBtn;
    @BindView(R.id.textView_retroactiveBtn)
    public TextView textView_retroactiveBtn;
    @BindView(R.id.recyclerView_signWeek)
    public RecyclerView recyclerView_signWeek;
    @BindView(R.id.recyclerView_continuousSign)
    public RecyclerView recyclerView_continuousSign;

    public SignInAdapter signInAdapter;
    public StepContinuousListAdapter stepContinuousListAdapter;
    /**
     * The last sign-in info received; it is null until the first reply, and until then the make-up
     * button does nothing.
     */
    public UserSigninDto mUserSigninDto;
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss whichever is open.
     */
    public AddUserSignDialog addUserSignDialog;
    public LibrariesRetroactiveDialog librariesRetroactiveDialog;

    @Override
    public int getLayoutId() {
        return R.layout.libraries_sign_in_activity;
    }

    @Override
    public void initView() {
        setTitleImg(R.drawable.main_black_back_icon, "每日签到", 0);
        // Seven columns put the seven days of the week on one row.
        recyclerView_signWeek.setLayoutManager(new GridLayoutManager(mContext, 7));
        signInAdapter = new SignInAdapter(R.layout.libraries_sign_in_item);
        recyclerView_signWeek.setAdapter(signInAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_continuousSign.setLayoutManager(linearLayoutManager);
        stepContinuousListAdapter = new StepContinuousListAdapter(R.layout.libraries_continuous_sign_in_item);
        recyclerView_continuousSign.setAdapter(stepContinuousListAdapter);
        //领取连续签到奖励
        stepContinuousListAdapter.addChildClickViewIds(R.id.tv_confirm);
        // Only rows marked with isGet equal to 1 send a claim. The row index picks the streak from
        // CONTINUOUS_DAYS, so row 1 claims the 5-day reward; rows past the third are ignored.
        stepContinuousListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position < CONTINUOUS_DAYS.length && stepContinuousListAdapter.getData().get(position).isGet == 1) {
                SigninHttpClient.getInstance().getUserSignAward(mContext, listCompositeDisposable, this, CONTINUOUS_DAYS[position]);
            }
        });
    }

    @Override
    public void initData() {
        getSignInfo();
    }

    /**
     * 获取签到信息
     */
    private void getSignInfo() {
        SigninHttpClient.getInstance().getUserSigninInfos(mContext, listCompositeDisposable, this);
    }

    /**
     * Index of today in the week list: Monday is 0 and Sunday 6.
     */
    private int todayIndex() {
        // Calendar numbers Sunday as 1 and Saturday as 7. Monday gives (2+5)%7 = 0, Saturday gives
        // (7+5)%7 = 5 and Sunday gives (1+5)%7 = 6.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private void setSignInfo(UserSigninDto userSigninDto) {
        mUserSigninDto = userSigninDto;
        textView_signDayNum.setText("已连续签到" + userSigninDto.signDayNum + "天");
        textView_signCard.setText("补签卡：" + userSigninDto.signCard + "张");
        // Both lists replace the adapters' data on every info reply, so a reload after any action
        // redraws the whole screen.
        signInAdapter.setList(userSigninDto.daySigns);
        stepContinuousListAdapter.setList(userSigninDto.continueSigns);
        // Signing is offered until today is signed.
        boolean signedToday = userSigninDto.daySigns != null && userSigninDto.daySigns.size() > todayIndex()
                && userSigninDto.daySigns.get(todayIndex()).isSign == 1;
        // The size check guards against a week list too short to contain today, in which case
        // signing stays offered.
        textView_signBtn.setText(signedToday ? "今日已签到" : "立即签到");
        textView_signBtn.setEnabled(!signedToday);
    }

    @OnClick({R.id.textView_signBtn, R.id.textView_retroactiveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_signBtn: //签到
                // A successful sign-in reply comes back with tag 8000252 and is handled in
                // onSuccessful.
                SigninHttpClient.getInstance().getaddUserSign(mContext, listCompositeDisposable, this);
                break;
            case R.id.textView_retroactiveBtn: //补签
                // Only a full seven-day week opens the dialog, because showRetroactiveDialog
                // splits the list at fixed indexes 4 and 7.
                if (mUserSigninDto != null && mUserSigninDto.daySigns != null && mUserSigninDto.daySigns.size() == 7) {
                    showRetroactiveDialog();
                }
                break;
        }
    }

    /**
     * The make-up dialog shows Monday to Thursday in its first grid and Friday to Sunday in its
     * second; the days it marks are sent as weekdays, 1 for Monday to 7 for Sunday.
     */
    private void showRetroactiveDialog() {
        List<UserSigninDto.DaySignsBean> daySigns = mUserSigninDto.daySigns;
        for (UserSigninDto.DaySignsBean daySign : daySigns) {
            // Marks from an earlier dialog are cleared. The copied sublists hold the same bean
            // objects, so marks made in the dialog show up in daySigns when right reads them.
            daySign.select = false;
        }
        List<UserSigninDto.DaySignsBean> firstDays = new ArrayList<>(daySigns.subList(0, 4));
        List<UserSigninDto.DaySignsBean> lastDays = new ArrayList<>(daySigns.subList(4, 7));
        librariesRetroactiveDialog = new LibrariesRetroactiveDialog(this, firstDays, lastDays, mUserSigninDto.signCard);
        librariesRetroactiveDialog.setDialogListener(new LibrariesRetroactiveDialog.DialogListener() {
            @Override
            public void close() {
                librariesRetroactiveDialog.dismiss();
            }

            @Override
            public void left() {
                librariesRetroactiveDialog.dismiss();
            }

            @Override
            public void right(int type) {
                // Type 2 opens the member center instead of sending a make-up request.
                if (type == 2) {
                    //开通会员
                    librariesRetroactiveDialog.dismiss();
                    startActivity(new Intent(mContext, UserVipCenterActivity.class));
                    return;
                }
                StringBuilder counts = new StringBuilder();
                // A day's weekday number is its index plus one. For example, marking Tuesday and
                // Thursday (indexes 1 and 3) sends "2,4".
                for (int i = 0; i < daySigns.size(); i++) {
                    if (daySigns.get(i).select) {
                        if (counts.length() > 0) counts.append(",");
                        counts.append(i + 1);
                    }
                }
                // With no day marked, the dialog stays open and only a toast is shown.
                if (counts.length() == 0) {
                    ToastUtils.showShort("请选择补签日期");
                    return;
                }
                librariesRetroactiveDialog.dismiss();
                // SignInActivity.this is needed because this here is the anonymous listener, not
                // the activity.
                SigninHttpClient.getInstance().getUserMendusersign(mContext, listCompositeDisposable, SignInActivity.this, counts.toString());
            }
        });
        librariesRetroactiveDialog.show();
    }

    @Override
    public void onSuccessful(Object o, int tag, Map map, int total) {
        switch (tag) {
            case 8000250: //签到信息
                if (o != null) setSignInfo((UserSigninDto) o);
                break;
            case 8000252: //签到成功
                // The reward dialog needs the reply body, but the account refresh and reload below
                // happen even without one.
                if (o != null) {
                    addUserSignDialog = new AddUserSignDialog(this, (UserAddUserSignBean) o);
                    addUserSignDialog.setDialogListener(() -> addUserSignDialog.dismiss());
                    addUserSignDialog.show();
                }
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_ACCOUNTINFO);
                getSignInfo();
                break;
            case 8000251: //补签成功
            case 8000253: //领取奖励成功
                // The reply's own text is shown when present; otherwise a default message is
                // chosen by tag.
                ToastUtils.showShort(o != null ? o.toString() : (tag == 8000251 ? "补签成功" : "领取成功"));
                EventBus.getDefault().post(RefreshEvent.REFRESH_MY_ACCOUNTINFO);
                getSignInfo();
                break;
        }
    }

    @Override
    public void onFail(String msg, int tag, Map map) {
        // Failures only show a toast, and a null message shows nothing; the screen keeps its last
        // data.
        if (msg != null) ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy runs.
        if (addUserSignDialog != null) addUserSignDialog.dismiss();
        if (librariesRetroactiveDialog != null) librariesRetroactiveDialog.dismiss();
        super.onDestroy();
    }
}
