/*
 * Shows one book's editing page: a header with cover, title, intro, category, word and chapter
 * counts and plot tags, a notice about chapter review, and a two-page pager of draft chapters
 * (page 0) and published chapters (page 1). Loading runs as a chain. initData asks for the review
 * info using the "bookId" extra. That reply, whether it succeeds or fails, then asks for the
 * header info, and the header reply fills the page and builds the pager when it first arrives.
 * setDraftTitle and setPublishTitle keep mCurPos, the pager and the two tab labels in step, and
 * EventBus events refresh the header or the notice while the activity lives.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserChapterHeadBean;
import com.jaltevan.model.user.UserChapterRefuseBean;
import com.jaltevan.model.user.UserChooseSortBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserWorkChapterFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.NumberToStringUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.user.fragment.UserWorkChapterFragment;
import com.jaltevan.orangecat.view.HomeContract;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class UserWorkChapterActivity extends BaseActivity implements HomeContract.CommentRewardNumView {

    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    /**
     * 草稿箱
     */
    @BindView(R.id.textView_commentNum)
    public TextView textViewDraftNum;
    /**
     * 已发布章节
     */
    @BindView(R.id.textView_rewardNum)
    public TextView textViewPublishNum;

    @BindView(R.id.viewPager_work_chapter_details)
    public ViewPager viewPagerWorkChapterDetails;
    @BindView(R.id.linearLayout_chooseTag)
    public LinearLayout linearLayoutChooseTag;
    @BindView(R.id.imageView_bookPic)
    public ImageView imageViewBookPic;
    @BindView(R.id.textView_bookTitle)
    public TextView textViewBookTitle;
    @BindView(R.id.editText_input_des)
    public TextView editTextInputDes;
    @BindView(R.id.textView_workSortCheck)
    public TextView textViewWorkSortCheck;
    @BindView(R.id.textView_bookWord_chapter)
    public TextView textViewBookWordChapter;
    @BindView(R.id.linearLayout_tabView)
    public LinearLayout linearLayoutTabView;
    @BindView(R.id.textView_refuseReason)
    public TextView textViewRefuseReason;

    /**
     * Last parsed header. It is null until the header reply arrives, and while it is null the
     * add-chapter and edit-info clicks do nothing.
     */
    public UserChapterHeadBean mHeadBean;
    /**
     * Copy of the header's state, passed to the pager adapter and to the chapter upload screen.
     */
    public int mBookState;

    public UserWorkChapterFragmentPagerAdapter userWorkChapterFragmentPagerAdapter;
    /**
     * Plot tags parsed from the header. The list is created in initData, so initData must run
     * before a header reply is handled.
     */
    public ArrayList<UserChooseSortBean> mChooseTagList;
    /**
     * Index of the selected pager page: 0 for drafts, 1 for published chapters.
     */
    public int mCurPos = 0;
    public String mBookId;
    /**
     * Review info from the review reply. Its isAdd decides whether chapters may be added (1 allows
     * it) and is handed to the adapter, with 0 used while the field is still null.
     */
    public UserChapterRefuseBean userChapterRefuseBean;

    @Override
    public int getLayoutId() {
        return R.layout.user_work_chapter_activity;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Gives the superclass a new empty Bundle instead of outState, so whatever the superclass
        // saves never reaches the Bundle the system keeps.
        outState = new Bundle();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        // The extra is stored into mBookId inside the condition. With no intent or an empty id, no
        // request is sent and the page keeps its placeholder texts.
        if (null != getIntent() && !TextUtils.isEmpty(mBookId = getIntent().getStringExtra("bookId")))
            UserHttpClient.getInstance().getChapterRefuseInfo(this, listCompositeDisposable, this, mBookId);
        // The list is created only once, so a repeated initData keeps the existing list object.
        if (null == mChooseTagList)
            mChooseTagList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // 浅色状态栏，状态栏图标显示为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The status bar colour is set only on Lollipop and later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }

        textViewBaseTitle.setText("编辑小说");
        textViewRightBtn.setText("添加章节");
        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(0xFF222222);
        // The draft count starts at zero and is replaced when rewardNum delivers a count.
        textViewDraftNum.setText("草稿箱(0)");
        textViewPublishNum.setText("已发布章节");
        linearLayoutTabView.setBackgroundResource(R.color.color_FFFFFF);
    }

    @Override
    public void onSuccessful(Object data, int requestCode, Map baseMap, int position) {
        // For every request code, a reply whose data serializes to an empty JSON string is
        // ignored.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
            switch (requestCode) {
                case 5022:  // 书籍头部信息  书籍状态
                    setHeadData(data);
                    break;
                // The reply is read as a UserChapterRefuseBean, and the header is requested before
                // the notice text is chosen. If isAdd is 0 and state is 1, the notice shows the
                // publish tips string. Otherwise a non-empty refusalReason is shown under a
                // "review failed" line. In all other cases the notice is hidden.
                case 5066:
                    UserHttpClient.getInstance().getChapterHeadInfo(this, listCompositeDisposable, this, false, mBookId);
                    userChapterRefuseBean = (UserChapterRefuseBean) data;
                    if (userChapterRefuseBean.isAdd == 0 && userChapterRefuseBean.state == 1) {
                        textViewRefuseReason.setVisibility(View.VISIBLE);
                        textViewRefuseReason.setText(getResources().getString(R.string.user_work_publish_tips));
                    } else if (!TextUtils.isEmpty(userChapterRefuseBean.refusalReason)) {
                        textViewRefuseReason.setVisibility(View.VISIBLE);
                        textViewRefuseReason.setText("小说章节审核不通过\n" + userChapterRefuseBean.refusalReason);
                    } else {
                        textViewRefuseReason.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFail(String errMsg, int requestCode, Map baseMap) {
        ToastUtils.showShort(errMsg);
        // A failed review request still asks for the header, so the page fills in without review
        // info. userChapterRefuseBean then stays null, and the add button only shows its toast.
        if (requestCode == 5066)
            UserHttpClient.getInstance().getChapterHeadInfo(this, listCompositeDisposable, this, false, mBookId);
    }

    // mode 控制刷新的线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent refreshEvent) {
        // The header is reloaded only when the book id is known.
        if (refreshEvent == RefreshEvent.REFRESH_CHANGE_WORKINFO && !TextUtils.isEmpty(mBookId)) { // 刷新书籍信息
            UserHttpClient.getInstance().getChapterHeadInfo(this, listCompositeDisposable, this, false, mBookId);
        } else if (refreshEvent == RefreshEvent.REFRESH_PUBLISHLIST) { // 刷新发布章节
            // If the notice is showing and adding is not allowed, its text is replaced with the
            // publish tips string. A hidden notice stays hidden.
            if (textViewRefuseReason.getVisibility() == View.VISIBLE && userChapterRefuseBean.isAdd == 0) {
                textViewRefuseReason.setVisibility(View.VISIBLE);
                textViewRefuseReason.setText(getResources().getString(R.string.user_work_publish_tips));
            }
        }
    }

    @OnClick({R.id.imageView_back, R.id.textView_rightBtn, R.id.textView_commentNum, R.id.textView_rewardNum,
            R.id.textView_workEditInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_rightBtn:
                // Adding needs review info with isAdd equal to 1; otherwise a toast says the first
                // chapter must pass review. With isAdd 1 but no book id or no header yet, the
                // click does nothing.
                if (null != userChapterRefuseBean && userChapterRefuseBean.isAdd == 1) {
                    if (!TextUtils.isEmpty(mBookId) && null != mHeadBean) {
                        Intent intent = new Intent(this, UserUploadChapterActivity.class);  //  添加章节
                        intent.putExtra("bookId", mBookId);
                        intent.putExtra("bookTitle", mHeadBean.getBookTitle());
                        intent.putExtra("bookState", mBookState);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("第一章审核通过才可以发布下一章哦(・。・)");
                }

                break;
            case R.id.textView_commentNum:
                // Tapping the tab that is already selected does nothing. Any other tap switches
                // the page and restyles both labels.
                if (mCurPos != 0) setDraftTitle();
                break;
            case R.id.textView_rewardNum:
                if (mCurPos != 1) setPublishTitle();
                break;
            case R.id.textView_workEditInfo:
                // Sends the whole header bean with isEdit 1 to the publish screen, which edits the
                // book's info.
                if (mHeadBean != null) {
                    Intent intent = new Intent(this, UserWorkPublishActivity.class); // 编辑书籍信息
                    intent.putExtra("isEdit", 1);
                    intent.putExtra("mHeadBean", mHeadBean);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置书籍信息头部
     */
    private void setHeadData(Object data) {
        mHeadBean = JsonUtils.getBeanForJson(data, UserChapterHeadBean.class);
        mBookState = mHeadBean.state;
        GlideLoadUtils.getInstance().glideLoad(UserWorkChapterActivity.this, mHeadBean.getCoverUrl(), imageViewBookPic, false);
        textViewBookTitle.setText(mHeadBean.getBookTitle());
        editTextInputDes.setText(mHeadBean.getBookIntro());
        textViewWorkSortCheck.setText(mHeadBean.getCategory_name_2());
        // Example: 8500 words and 12 chapters gives "8500字  |  共12个章节". From 10000 words on, the
        // count is first formatted by NumberToStringUtils.intToDouble and then followed by "w字".
        textViewBookWordChapter.setText(mHeadBean.getWordCount() >= 10000 ?
                NumberToStringUtils.getInstance().intToDouble(mHeadBean.getWordCount()) + "w字  |  共" + mHeadBean.getChapterCount() + "个章节" :
                mHeadBean.getWordCount() + "字  |  共" + mHeadBean.getChapterCount() + "个章节");

        String plotlabel = mHeadBean.getPlotlabel();
        if (!TextUtils.isEmpty(plotlabel)) {
            // Tags are comma-separated, so "A,B" yields two unselected UserChooseSortBean entries,
            // each drawn as one tag view. An empty label only removes the old tag views.
            String[] split = plotlabel.split(",");
            mChooseTagList.clear();
            for (int i = 0; i < split.length; i++) {
                mChooseTagList.add(new UserChooseSortBean(split[i], false));
            }
            setChooseTagList(mChooseTagList);
        } else {
            linearLayoutChooseTag.removeAllViews();
        }

        // The adapter is built only on the first header reply, using the review isAdd known at
        // that moment. Later replies instead push the title and state into the existing pages.
        if (null == userWorkChapterFragmentPagerAdapter) {
            userWorkChapterFragmentPagerAdapter = new UserWorkChapterFragmentPagerAdapter(getSupportFragmentManager(),
                    mBookId, mBookState, mHeadBean.getBookTitle(), null != userChapterRefuseBean ? userChapterRefuseBean.isAdd : 0);
            viewPagerWorkChapterDetails.setAdapter(userWorkChapterFragmentPagerAdapter);
            // A limit of 2 covers both pages, so neither is destroyed when switching.
            viewPagerWorkChapterDetails.setOffscreenPageLimit(2);
            viewPagerWorkChapterDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes pass through here, so mCurPos and the label styles follow the page
                    // the user lands on.
                    mCurPos = position;
                    if (mCurPos == 0) {
                        setDraftTitle();
                    } else {
                        setPublishTitle();
                    }
                }
            });
            // The published page is selected first.
            setPublishTitle();
        } else {
            ((UserWorkChapterFragment) userWorkChapterFragmentPagerAdapter.getItem(1)).updateBookInfo(
                    mHeadBean.getBookTitle(), mHeadBean.state);
            ((UserWorkChapterFragment) userWorkChapterFragmentPagerAdapter.getItem(0)).updateBookState(mHeadBean.state);
        }
    }

    /**
     * 设置选择的标签
     */
    private void setChooseTagList(ArrayList<UserChooseSortBean> chooseTagList) {
        // Old tags are cleared first, so repeated header replies do not pile up duplicate tag
        // views.
        linearLayoutChooseTag.removeAllViews();
        for (UserChooseSortBean chooseDialogBean : chooseTagList) {
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.user_publish_tag_item,
                    linearLayoutChooseTag, false);
            tagView.setText(chooseDialogBean.getBookSortName());
            linearLayoutChooseTag.addView(tagView);
        }
        linearLayoutChooseTag.invalidate();
    }

    /**
     * 选中草稿箱title
     */
    private void setDraftTitle() {
        // mCurPos is set here as well as in onPageSelected, so a tab click keeps it correct even
        // when the pager reports no change.
        mCurPos = 0;
        viewPagerWorkChapterDetails.setCurrentItem(0);
        setTextView(textViewDraftNum, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewPublishNum, 16, false, 0xFF666666, 0);
    }

    /**
     * 选中发布title
     */
    private void setPublishTitle() {
        mCurPos = 1;
        viewPagerWorkChapterDetails.setCurrentItem(1);
        setTextView(textViewPublishNum, 18, true, 0xFF333333, R.drawable.dynamic_title_top_icon);
        setTextView(textViewDraftNum, 16, false, 0xFF666666, 0);
    }

    /**
     * 设置title
     */
    private void setTextView(TextView textView, int sp, boolean flag, int color, int resId) {
        // The sp size is turned into pixels by SizeUtils and applied in pixel units: 18 for the
        // selected label, 16 for the other.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(this, sp));
        textView.getPaint().setFakeBoldText(flag);
        textView.setTextColor(color);
        // A resId of 0 puts no drawable above the text, which removes the selection marker from
        // the unselected label.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Comment counts are not shown on this page, so this callback does nothing.
     */
    @Override
    public void commentNum(int commentNum) {

    }

    @Override
    public void rewardNum(int rewardNum) {  // 草稿箱
        // The draft count arrives through rewardNum; for example, 3 becomes "草稿箱(3)".
        textViewDraftNum.setText("草稿箱(" + rewardNum + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops delivering refresh events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
