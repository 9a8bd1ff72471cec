/*
 * Shows a three-page ViewPager of wallet records with a row of three tab titles above it, and
 * keeps the pager page and the title styling in step. The starting page comes from the "pos"
 * intent extra. After that, a page swipe (onPageSelected) and a tap on a title (onViewClicked)
 * both lead to one of the three set...Title methods. Each of those records mCurPos, moves the
 * pager and restyles all three titles through setTextView.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserWalletRecordFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;

import java.util.Map;

public class UserWalletRecordActivity extends BaseActivity {

    @BindView(R.id.textView_dynamic)
    public TextView textViewCharge;
    @BindView(R.id.textView_work)
    public TextView textViewConsume;
    @BindView(R.id.textView_illustrtion)
    public TextView textViewReward;
    @BindView(R.id.viewPager_user_wallet_record)
    public ViewPager viewPagerUserWalletRecord;
    //当前位置
    public int mCurPos;

    @Override
    public int getLayoutId() {
        return R.layout.user_wallet_record_activity;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing "pos" extra gives 0, the recharge page.
            mCurPos = getIntent().getIntExtra("pos", 0);
        }
        setTitleImg(R.drawable.main_black_back_icon, "记录", -1);
        //设置适配器
        viewPagerUserWalletRecord.setAdapter(new UserWalletRecordFragmentPagerAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, which covers the other
        // two tabs, so built pages are not torn down while switching.
        viewPagerUserWalletRecord.setOffscreenPageLimit(3);
        viewPagerUserWalletRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The set...Title call below calls setCurrentItem for this same position again.
                // The pager is already there, so it does not select again and there is no loop.
                mCurPos = position;
                if (mCurPos == 0) {
                    setChargeTitle();
                } else if (mCurPos == 1) {
                    setConsumeTitle();
                } else if (mCurPos == 2) {
                    setRewardTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认位置
        if (mCurPos == 0) {
            // Page 0 is already the pager's current item, so setCurrentItem would not fire
            // onPageSelected; the titles are styled directly instead.
            setChargeTitle();
        } else {
            // Moving to a different page fires onPageSelected above, which applies the matching
            // style. For example, pos 2 selects page 2 and leads to setRewardTitle.
            viewPagerUserWalletRecord.setCurrentItem(mCurPos);
        }
        // The labels can be set after styling because setTextView changes only size, weight, color
        // and the top icon, never the text.
        textViewCharge.setText("充值");
        textViewConsume.setText("消费");
        textViewReward.setText("打赏");

    }

    /**
     * super writes its view and fragment state into a throwaway Bundle, so outState stays empty. A
     * recreated activity therefore rebuilds the pager and its pages from scratch and starts again
     * from the "pos" extra.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //保存空的 Bundle，而不是当前状态
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void initData() {

    }

    /**
     * 设置充值标题
     */
    private void setChargeTitle() {
        // mCurPos is set before the pager moves, so onViewClicked's guard already sees the new
        // page.
        mCurPos = 0;
        viewPagerUserWalletRecord.setCurrentItem(0);
        //标题
        setTextView(textViewCharge, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        // The selected title gets size 18, bold, 0xFF333333 and the top icon; the other two get
        // 16, plain, 0xFF666666 and no icon.
        setTextView(textViewConsume, 16, false, 0xFF666666, 0);
        setTextView(textViewReward, 16, false, 0xFF666666, 0);
    }

    /**
     * 设置消费标题
     */
    private void setConsumeTitle() {
        mCurPos = 1;
        viewPagerUserWalletRecord.setCurrentItem(1);
        //标题
        setTextView(textViewConsume, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewCharge, 16, false, 0xFF666666, 0);
        setTextView(textViewReward, 16, false, 0xFF666666, 0);
    }

    /**
     * 设置打赏标题
     */
    private void setRewardTitle() {
        mCurPos = 2;
        viewPagerUserWalletRecord.setCurrentItem(2);
        //标题
        setTextView(textViewReward, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewConsume, 16, false, 0xFF666666, 0);
        setTextView(textViewCharge, 16, false, 0xFF666666, 0);
    }

    @Override
    public void onSuccessful(Object response, int method, Map extra, int id) {

    }

    private void setTextView(TextView textView, int textSize, boolean bold, int color, int drawableId) {
        // The size goes through SizeUtils.sp2px and is applied as a pixel value, for example 18
        // for the selected title and 16 for the rest.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(this, textSize));
        textView.getPaint().setFakeBoldText(bold);
        textView.setTextColor(color);
        // A drawableId of 0 clears the top drawable, which is how unselected titles lose the
        // indicator icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    @OnClick({R.id.textView_dynamic, R.id.textView_work, R.id.textView_illustrtion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_dynamic:
                // Tapping the title of the page already shown does nothing.
                if (mCurPos != 0) {
                    setChargeTitle();
                }
                break;
            case R.id.textView_work:
                if (mCurPos != 1) {
                    setConsumeTitle();
                }
                break;
            case R.id.textView_illustrtion:
                if (mCurPos != 2) {
                    setRewardTitle();
                }
                break;
        }
    }
}
