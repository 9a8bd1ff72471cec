package com.jaltevan.orangecat.ui.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserMessageReadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserMyMessageFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;

import java.util.Map;

/**
 * 描述  我的消息
 */
public class UserMyMessageActivity extends BaseActivity {


    @BindView(R.id.imageView_msgPoint1)
    public ImageView imageViewMsgPoint1;
    @BindView(R.id.imageView_msgPoint2)
    public ImageView imageViewMsgPoint2;
    @BindView(R.id.imageView_msgPoint3)
    public ImageView imageViewMsgPoint3;
    @BindView(R.id.imageView_msgPoint4)
    public ImageView imageViewMsgPoint4;
    @BindView(R.id.textView_message)
    public TextView textViewMessage;
    @BindView(R.id.textView_likes)
    public TextView textViewLikes;
    @BindView(R.id.textView_reward)
    public TextView textViewReward;
    @BindView(R.id.textView_notice)
    public TextView textViewNotice;
    @BindView(R.id.viewPager_my_message)
    public ViewPager viewPagerMyMessage;
    public int mCurPos;


    @Override
    public int getLayoutId() {
        return R.layout.user_my_message_activity;
    }

    @Override
    public void initView() {

        if (getIntent() != null) {
            mCurPos = getIntent().getIntExtra("pos", 0);
        }

        setTitleImg(R.drawable.main_black_back_icon, "我的消息", -1);

        viewPagerMyMessage.setAdapter(new UserMyMessageFragmentPagerAdapter(getSupportFragmentManager()));
        viewPagerMyMessage.setOffscreenPageLimit(4);
        viewPagerMyMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurPos = position;
                if (mCurPos == 0) {
                    setMessageTitle();
                } else if (mCurPos == 1) {
                    setLikesTitle();
                } else if (mCurPos == 2) {
                    setRewardTitle();
                } else {
                    setNoticeTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (mCurPos == 0) {
            setMessageTitle();
        } else {
            viewPagerMyMessage.setCurrentItem(mCurPos);
        }
    }

    @Override
    public void initData() {

        if (MMKVUserManager.getInstance().getMsgIsRead() == 1) {
            UserHttpClient.getInstance().getMessageIsReadDetails(this, listCompositeDisposable, this);
        }
    }

    @OnClick({R.id.textView_message, R.id.textView_likes, R.id.textView_reward, R.id.textView_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_message:
                if (mCurPos != 0) {
                    viewPagerMyMessage.setCurrentItem(0);
                }
                break;
            case R.id.textView_likes:
                if (mCurPos != 1) {
                    viewPagerMyMessage.setCurrentItem(1);
                }
                break;
            case R.id.textView_reward:
                if (mCurPos != 2) {
                    viewPagerMyMessage.setCurrentItem(2);
                }
                break;
            case R.id.textView_notice:
                if (mCurPos != 3) {
                    viewPagerMyMessage.setCurrentItem(3);
                }
                break;
        }
    }


    /**
     * 消息选中
     */
    private void setMessageTitle() {
        setTextView(textViewMessage, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewLikes, 16, false, 0xFF666666, 0);
        setTextView(textViewReward, 16, false, 0xFF666666, 0);
        setTextView(textViewNotice, 16, false, 0xFF666666, 0);
    }

    /**
     * 点赞选中
     */
    private void setLikesTitle() {
        changeReadState(imageViewMsgPoint2);
        setTextView(textViewLikes, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewMessage, 16, false, 0xFF666666, 0);
        setTextView(textViewReward, 16, false, 0xFF666666, 0);
        setTextView(textViewNotice, 16, false, 0xFF666666, 0);
    }

    /**
     * 打赏选中
     */
    private void setRewardTitle() {
        changeReadState(imageViewMsgPoint3);
        setTextView(textViewReward, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewMessage, 16, false, 0xFF666666, 0);
        setTextView(textViewLikes, 16, false, 0xFF666666, 0);
        setTextView(textViewNotice, 16, false, 0xFF666666, 0);
    }

    /**
     * 通知选中
     */
    private void setNoticeTitle() {
        changeReadState(imageViewMsgPoint4);
        setTextView(textViewNotice, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewMessage, 16, false, 0xFF666666, 0);
        setTextView(textViewLikes, 16, false, 0xFF666666, 0);
        setTextView(textViewReward, 16, false, 0xFF666666, 0);
    }

    /**
     * 下标view
     */
    private void setTextView(TextView textView, int size, boolean isBold, int color, int res) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(UserMyMessageActivity.this, size));
        textView.getPaint().setFakeBoldText(isBold);
        textView.setTextColor(color);
        textView.setCompoundDrawablesWithIntrinsicBounds(0,
                res, 0, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }


    @Override
    public void onSuccessful(Object data, int code, Map params, int total) {
        switch (code) {
            case 5069:
                if (params != null) {
                    int type = (int) params.get("messageType");
                    switch (type) {
                        case 1:
                            imageViewMsgPoint1.setVisibility(View.GONE);
                            break;
                        case 2:
                            imageViewMsgPoint2.setVisibility(View.GONE);
                            break;
                        case 3:
                            imageViewMsgPoint3.setVisibility(View.GONE);
                            break;
                        case 4:
                            imageViewMsgPoint4.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case 5070:
                UserMessageReadBean userMessageReadBean = (UserMessageReadBean) data;
                if (userMessageReadBean != null) {
                    imageViewMsgPoint1.setVisibility(userMessageReadBean.message == 1 ?
                            View.VISIBLE : View.GONE);
                    new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            changeReadState(imageViewMsgPoint1);
                        }
                    }.start();

                    imageViewMsgPoint2.setVisibility(userMessageReadBean.
                            isLike == 1 ? View.VISIBLE : View.GONE);
                    imageViewMsgPoint3.setVisibility(userMessageReadBean.
                            isReward == 1 ? View.VISIBLE : View.GONE);
                    imageViewMsgPoint4.setVisibility(userMessageReadBean.
                            system == 1 ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    /**
     * description 关闭未读状态
     */
    private void changeReadState(ImageView imageView) {
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            int type = mCurPos + 1;

            UserHttpClient.getInstance().changeMessageRead(this, listCompositeDisposable,
                    this, type);
            imageView.setVisibility(View.GONE);
        }
    }

}
