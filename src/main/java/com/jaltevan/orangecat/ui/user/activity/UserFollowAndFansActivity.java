/*
 * Shows a user's follow list and fans list as two ViewPager pages, page 0 for follows and page 1
 * for fans, with two header tabs that carry the counts and are styled to mark the current page.
 * When the shown user id equals the logged-in user's id, a search box filters the current page.
 * Text changes go through setTextChangeData and setSearchData to that page's
 * UserFollowFansFragment, and are held back while the text carries an UnderlineSpan. Page
 * fragments report counts, search visibility and whether a follow changed through the
 * FollowFansNumView callbacks. On leaving, a reported change posts a refresh event and requests
 * fresh user info, which onSuccessful stores.
 */
package com.jaltevan.orangecat.ui.user.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.user.UserPersonalHomeHeadBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserFollowFansFragmentPagerAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.utils.SizeUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.user.fragment.UserFollowFansFragment;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserFollowAndFansActivity extends BaseActivity implements HomeContract.FollowFansNumView {
    @BindView(R.id.textView_followNum)
    public TextView textViewFollowNum;
    @BindView(R.id.textView_fansNum)
    public TextView textViewFansNum;
    @BindView(R.id.viewPager_follow_fansHome)
    public ViewPager viewPagerFollowFansHome;
    @BindView(R.id.editText_input_userName)
    public EditText editTextInputUserName;
    @BindView(R.id.imageView_input_username_del)
    public ImageView imageViewInputUsernameDel;


    public UserFollowFansFragmentPagerAdapter userFollowFansFragmentPagerAdapter;
    /**
     * Index of the page on screen: 0 for follows, 1 for fans; starts from the "pos" extra and is
     * updated by tab styling and page selection.
     */
    public int mCurPos;
    public String mUserName;
    public String mUserId;
    public boolean mIsSearchVisible;
    /**
     * True when the search text last checked held an UnderlineSpan; while true the text is not
     * sent as a query.
     */
    public boolean inputState;
    /**
     * Set through isChange; setBackData uses it to decide whether to refresh after leaving.
     */
    public boolean mIsChange = false;

    @Override
    public int getLayoutId() {
        return R.layout.user_follow_fans_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            mCurPos = getIntent().getIntExtra("pos", 0);
            mUserName = getIntent().getStringExtra("userName");
            mUserId = getIntent().getStringExtra("user_id");

            setTitleImg(R.drawable.main_black_back_icon, mUserName, -1);
        }

        // The search box is shown only on the logged-in user's own list; an empty or missing user
        // id hides it.
        if (!TextUtils.isEmpty(mUserId) && mUserId.equals(UserUtils.getUserId())) {
            editTextInputUserName.setVisibility(View.VISIBLE);
        } else {
            editTextInputUserName.setVisibility(View.GONE);
        }
        editTextInputUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon and runs the span check before searching;
                // empty text hides the icon and sends an empty query straight away, so clearing
                // always resets the list.
                if (!TextUtils.isEmpty(editTextInputUserName.getText().toString())) {
                    imageViewInputUsernameDel.setVisibility(View.VISIBLE);

                    setTextChangeData();
                } else {
                    imageViewInputUsernameDel.setVisibility(View.GONE);
                    setSearchData("");
                }
            }
        });

        userFollowFansFragmentPagerAdapter = new UserFollowFansFragmentPagerAdapter(getSupportFragmentManager(), mUserId);
        viewPagerFollowFansHome.setAdapter(userFollowFansFragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so both pages keep their
        // state when switching.
        viewPagerFollowFansHome.setOffscreenPageLimit(2);
        viewPagerFollowFansHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurPos = position;
                // Restyles the tabs for the new page; the setCurrentItem inside the title method
                // targets the page already selected, so it does not trigger another selection.
                if (mCurPos == 0) {
                    setFollowTitle();
                } else {
                    setFansTitle();
                }

                // The new page gets the current text as its query unless the last check found an
                // UnderlineSpan, in which case it gets an empty query, e.g. typing "ab" and then
                // swiping to fans filters fans by "ab".
                if (!inputState) {
                    setSearchData(editTextInputUserName.getText().toString());
                } else {
                    setSearchData("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager starts on page 0, and selecting the page already shown reports no selection,
        // so page 0 is styled directly; any other start page is styled by onPageSelected when
        // setCurrentItem moves there.
        if (mCurPos == 0) {
            setFollowTitle();
        } else {
            viewPagerFollowFansHome.setCurrentItem(mCurPos);
        }
    }

    @Override
    public void onSuccessful(Object b, int id, Map header, int xsrf) {
        // Only the user-info response, id 5001, is handled: it is stored in MMKV and a user-info
        // refresh event is posted, while a null body is ignored.
        switch (id) {
            case 5001:
                UserPersonalHomeHeadBean userPersonalHomeHeadBean = (UserPersonalHomeHeadBean) b;
                if (userPersonalHomeHeadBean != null) {
                    MMKVUserManager.getInstance().saveUserInfo(userPersonalHomeHeadBean);
                    EventBus.getDefault().post(RefreshEvent.REFRESH_USERINFO);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.textView_followNum, R.id.textView_fansNum, R.id.imageView_input_username_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_followNum:
                // Tapping the tab of the page already shown does nothing.
                if (mCurPos != 0) {
                    setFollowTitle();
                }
                break;
            case R.id.textView_fansNum:
                if (mCurPos != 1) {
                    setFansTitle();
                }
                break;
            case R.id.imageView_input_username_del:
                // Clearing the text fires afterTextChanged, which hides this icon and sends an
                // empty query.
                if (!TextUtils.isEmpty(editTextInputUserName.getText().toString())) {
                    editTextInputUserName.setText("");
                }
                break;
        }
    }

    private void setFansTitle() {
        mCurPos = 1;
        viewPagerFollowFansHome.setCurrentItem(1);
        // The selected tab gets 18sp fake-bold 0xFF333333 text with a top indicator icon; the
        // other gets 16sp regular 0xFF666666 text and drawable id 0, which removes its icon.
        setTextView(textViewFansNum, 18, true, -13421773, R.drawable.dynamic_title_top_icon);
        setTextView(textViewFollowNum, 16, false, -10066330, 0);

    }

    private void setFollowTitle() {
        mCurPos = 0;
        viewPagerFollowFansHome.setCurrentItem(0);

        setTextView(textViewFollowNum, 18, true, -13421773, R.drawable.dynamic_title_top_icon);
        setTextView(textViewFansNum, 16, false, -10066330, 0);
    }

    private void setTextView(TextView textView, int textSize, boolean isBold, int color, int drawableId) {
        // The sp value is converted to pixels first and passed as COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(this, textSize));
        TextPaint paint = textView.getPaint();
        // Fake bold thickens the drawn glyphs without changing the typeface.
        paint.setFakeBoldText(isBold);
        textView.setTextColor(color);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Passes an empty bundle so no instance state is kept
        Bundle bundle = new Bundle();
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onLeftClick(View view) {
        // The toolbar back button follows the same path as the system back key.
        setBackData();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Passes an empty bundle so no instance state is kept
        Bundle bundle = new Bundle();
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void searchViewState(boolean isVisible) {
        // The flag is always recorded, but the box's visibility changes only on the user's own
        // list, so other users' lists never show it.
        mIsSearchVisible = isVisible;
        if (!TextUtils.isEmpty(mUserId) && mUserId.equals(UserUtils.getUserId())) {
            editTextInputUserName.setVisibility(mIsSearchVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void fansNum(int num) {
        // Counts reported by the page fragments are shown in the tab labels.
        textViewFansNum.setText("粉丝" + num);
    }

    @Override
    public void followNum(int num) {
        textViewFollowNum.setText("关注" + num);
    }


    @Override
    public void isChange(boolean change) {
        mIsChange = change;
    }

    @Override
    public void onBackPressed() {
        setBackData();
    }

    private void setBackData() {
        // finish only schedules closing, so the event and the request below still run, and they
        // run only if a page reported a change.
        finish();
        if (mIsChange) {
            EventBus.getDefault().post(RefreshEvent.REFRESH_CHANGE_FOLLOW);
            UserHttpClient.getInstance().getUserInfo(this, listCompositeDisposable, this, false, "");
        }
    }

    private void setSearchData(String userName) {
        // Queries reach a fragment only on the user's own list; the adapter's item for mCurPos
        // receives the query if it is a UserFollowFansFragment.
        if (!TextUtils.isEmpty(mUserId) && mUserId.equals(UserUtils.getUserId())) {
            if (userFollowFansFragmentPagerAdapter != null) {
                Fragment fragment = userFollowFansFragmentPagerAdapter.getItem(mCurPos);
                if (fragment instanceof UserFollowFansFragment) {
                    ((UserFollowFansFragment) fragment).setSearchData(userName);
                }
            }
        }
    }

    private void setTextChangeData() {
        if (!TextUtils.isEmpty(mUserId) && mUserId.equals(UserUtils.getUserId())) {
            Editable etEdit = editTextInputUserName.getText();
            // getSpans with Object.class returns every span in the text, and the loop below scans
            // them for an UnderlineSpan.
            Object[] underlineSpans = etEdit.getSpans(0, editTextInputUserName.getText().toString().length(), Object.class);
            // Reset on each check so the flag reflects only the text as it is now: text with no
            // UnderlineSpan is sent as the query, and text with one is not.
            inputState = false;
            if (underlineSpans != null) {
                for (Object innerUnderlineSpan : underlineSpans) {
                    if (innerUnderlineSpan instanceof UnderlineSpan) {
                        inputState = true;
                        break;
                    }
                }
            }

            if (!inputState) {
                setSearchData(editTextInputUserName.getText().toString());
            }
        }
    }
}
