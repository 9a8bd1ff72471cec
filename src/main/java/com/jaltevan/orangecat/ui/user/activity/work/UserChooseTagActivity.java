/*
 * Lets the user pick up to three tags for a work, from a server list of hot tags or by creating a
 * tag by name, and returns the chosen tags to the caller. Tags passed in the "tagList" extra start
 * out chosen. Hot tags arrive in onSuccessful under code 800013 and are marked checked when their
 * name is already chosen. Each bean list has a matching list of names kept in the same order for
 * name lookups, and every change redraws the affected FlowLayout by rebuilding all its views. A
 * typed tag is sent with saveTags and added only when the 5013 response returns its name.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.model.user.UserChooseSortBean;
import com.jaltevan.model.user.UserSaveTagBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.util.EmojiUtils;
import com.jaltevan.orangecat.view.FlowLayout;
import com.jaltevan.orangecat.view.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserChooseTagActivity extends BaseActivity {


    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.editText_input_tag)
    public EditText editTextInputTag;
    @BindView(R.id.textView_chooseText)
    public TextView textViewChooseText;
    @BindView(R.id.flowLayout_chooseTag)
    public FlowLayout flowLayoutChooseTag;
    @BindView(R.id.textView_creatTag)
    public TextView textViewCreatTag;
    @BindView(R.id.flowLayout_hotTag)
    public FlowLayout flowLayoutHotTag;
    @BindView(R.id.scrollView_bottomView)
    public NestedScrollView scrollViewBottomView;

    /**
     * Hot tags in server order; mHotTagNameList holds their names at the same indexes, since both
     * are appended together, so an index found by name addresses the matching bean.
     */
    public ArrayList<UserChooseSortBean> mHotTagList;
    public ArrayList<String> mHotTagNameList;

    /**
     * Chosen tags, kept to at most three by this screen's own add paths; mChooseTagNameList
     * mirrors their names for contains checks.
     */
    public ArrayList<UserChooseSortBean> mChooseTagList;
    public ArrayList<String> mChooseTagNameList;


    @Override
    public int getLayoutId() {
        return R.layout.user_choose_tag_activity;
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
    public void initView() {
        textViewBaseTitle.setText("选择标签");
        textViewRightBtn.setText("确定");
        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(0xff222222);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this
                    , R.color.color_F9F9F9));
        }
        // While text is typed the hot-tag area is hidden, and it comes back when the input is
        // empty again.
        editTextInputTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editTextInputTag.getText().toString())) {
                    scrollViewBottomView.setVisibility(View.GONE);
                } else {
                    scrollViewBottomView.setVisibility(View.VISIBLE);
                }
            }
        });
        EmojiUtils.setProhibitEmojilength(editTextInputTag, 5);
    }

    @Override
    public void initData() {
        if (mHotTagList == null)
            mHotTagList = new ArrayList<>();
        if (mHotTagNameList == null)
            mHotTagNameList = new ArrayList<>();
        if (null == mChooseTagList) {
            mChooseTagList = new ArrayList<>();
        }
        if (null == mChooseTagNameList) {
            mChooseTagNameList = new ArrayList<>();
        }
        // The incoming list replaces the empty one created above; its names are copied so later
        // name checks see the pre-selected tags.
        if (getIntent() != null && null != getIntent().getParcelableArrayListExtra("tagList")) {
            mChooseTagList = getIntent().getParcelableArrayListExtra("tagList");
            for (UserChooseSortBean bean : mChooseTagList) {
                mChooseTagNameList.add(bean.getBookSortName());
            }
            setChooseTagFlowLayout();
        }
        // Hot tags are requested after the chosen names are filled in, so the 800013 handler can
        // mark already chosen ones as checked.
        BookNestHttpClient.getInstance().getHotTags(mContext, listCompositeDisposable, this, 800013);
    }


    //设置选择的标签
    private void setChooseTagFlowLayout() {
        // Rebuilds the chosen-tag row from scratch on every call; with nothing chosen it hides the
        // caption and leaves the row empty.
        if (null != mChooseTagList && mChooseTagList.size() > 0) {
            flowLayoutChooseTag.removeAllViews();
            textViewChooseText.setVisibility(View.VISIBLE);
            for (UserChooseSortBean listBean : mChooseTagList) {
                String lable = listBean.getBookSortName();
                RelativeLayout chooseTagItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.user_choose_tag_item, flowLayoutChooseTag, false);
                TextView textViewTagName = chooseTagItem.findViewById(R.id.textView_tagName);
                ImageView imageViewTagDel = chooseTagItem.findViewById(R.id.imageView_tagDel);
                // A tag with an empty name still gets a view, but with no text and no delete
                // listener.
                if (!TextUtils.isEmpty(lable)) {
                    textViewTagName.setText(lable);
                    imageViewTagDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            // Delete removes the bean and its name and redraws this row; if a hot
                            // tag has the same name, it is unchecked through the shared index and
                            // the hot row is redrawn so that tag becomes clickable again.
                            if (mChooseTagList.size() > 0) {
                                mChooseTagList.remove(listBean);
                                mChooseTagNameList.remove(lable);
                                setChooseTagFlowLayout();
                                if (mHotTagNameList.contains(listBean.getBookSortName())) {
                                    mHotTagList.get(mHotTagNameList.indexOf(listBean.getBookSortName())).setCheck(false);
                                    setHotTagFlowLayout();
                                }
                            }
                        }
                    });
                }
                flowLayoutChooseTag.addView(chooseTagItem);
            }
        } else {
            textViewChooseText.setVisibility(View.GONE);
            flowLayoutChooseTag.removeAllViews();
        }
    }


    //设置热门标签
    private void setHotTagFlowLayout() {
        // Rebuilds the hot-tag row on every call; an empty list leaves the existing views as they
        // are.
        if (null != mHotTagList && mHotTagList.size() > 0) {
            flowLayoutHotTag.removeAllViews();
            for (UserChooseSortBean listBean : mHotTagList) {
                String lable = listBean.getBookSortName();
                TextView hotTagItem = (TextView) LayoutInflater.from(this).inflate(R.layout.user_hot_tag_item, flowLayoutHotTag, false);
                if (!TextUtils.isEmpty(lable)) {
                    hotTagItem.setText(lable);
                    // Unchecked tags get the blue style and a click listener; checked ones are
                    // drawn grey with no listener, so a chosen hot tag can't be added twice from
                    // this row.
                    if (!listBean.isCheck()) {
                        hotTagItem.setBackgroundResource(R.drawable.user_shape_solid_f0f8fe_8);
                        hotTagItem.setTextColor(0xff7aa8db);
                        hotTagItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                // With fewer than three chosen, the tag is checked, appended to
                                // both chosen lists, and both rows are redrawn; a fourth pick only
                                // shows the limit toast.
                                if (mChooseTagList.size() < 3) {
                                    mHotTagList.get(mHotTagList.indexOf(listBean)).setCheck(true);
                                    mChooseTagList.add(listBean);
                                    mChooseTagNameList.add(listBean.getBookSortName());
                                    setHotTagFlowLayout();
                                    setChooseTagFlowLayout();
                                } else {
                                    ToastUtils.showShort("最多选择3个标签");
                                }
                            }
                        });
                    } else {
                        hotTagItem.setBackgroundResource(R.drawable.user_shape_solid_f7f7f7_8);
                        hotTagItem.setTextColor(0xff999999);
                    }
                }
                flowLayoutHotTag.addView(hotTagItem);
            }
        }
    }

    @OnClick({R.id.imageView_back, R.id.textView_rightBtn, R.id.textView_creatTag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
            case R.id.textView_rightBtn:
                // The chosen list goes back under "tagList", the same key this screen reads its
                // starting tags from.
                if (null != mChooseTagList && mChooseTagList.size() > 0) {
                    Intent intent = new Intent(this, UserWorkPublishActivity.class);
                    intent.putExtra("tagList", mChooseTagList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    SoftKeyboardUtils.hideSoftKeyboard(this);
                } else {
                    ToastUtils.showShort("请选择标签");
                }
                break;
            case R.id.textView_creatTag:
                // Empty input only shows a prompt. Below three chosen tags, a name not already
                // chosen is sent to saveTags, and the input is cleared either way. At three, the
                // input is cleared and the limit toast shows. The tag itself is added in the 5013
                // response handler, not here.
                if (TextUtils.isEmpty(editTextInputTag.getText().toString())) {
                    ToastUtils.showShort("请输入书签标签");
                } else if (mChooseTagList.size() < 3) {
                    if (!mChooseTagNameList.contains(editTextInputTag.getText().toString())) {
                        UserHttpClient.getInstance().saveTags(this, listCompositeDisposable, this, false, editTextInputTag.getText().toString());
                    } else {
                        ToastUtils.showShort("您已经选择过这个标签了哦~");
                    }
                    SoftKeyboardUtils.hideSoftKeyboard(this);
                    editTextInputTag.setText("");
                    scrollViewBottomView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("最多选择3个标签");
                    editTextInputTag.setText("");
                    SoftKeyboardUtils.hideSoftKeyboard(this);
                }
                break;
        }
    }


    @Override
    public void onSuccessful(Object object, int requestCode, Map pames, int size) {
        // Responses whose JSON form is empty are ignored for every request code.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(object))) {
            switch (requestCode) {
                case 800013:
                    // 800013 carries a list of tag names; each becomes a bean that is checked when
                    // its name is already among the chosen names, and its name is appended to
                    // mHotTagNameList at the same index.
                    List<String> tagList = (List<String>) object;
                    if (null != tagList && tagList.size() > 0) {
                        for (String tag : tagList) {
                            mHotTagList.add(new UserChooseSortBean(tag, mChooseTagNameList.contains(tag)));
                            mHotTagNameList.add(tag);
                        }
                        setHotTagFlowLayout();
                    }
                    break;
                case 5013:
                    UserSaveTagBean bean = (UserSaveTagBean) object;
                    if (!TextUtils.isEmpty(bean.tagName)) {
                        UserChooseSortBean chooseSortBean = new UserChooseSortBean(bean.tagName, true);
                        // The limit is checked again here because hot tags can be picked between
                        // the saveTags request and its response.
                        if (mChooseTagList.size() >= 3) {
                            ToastUtils.showShort("最多选择3个标签");
                        } else if (!mChooseTagList.contains(chooseSortBean)) {
                            if (mHotTagNameList.contains(bean.tagName)) {
                                mHotTagList.get(mHotTagNameList.indexOf(bean.tagName)).setCheck(true);
                                setHotTagFlowLayout();
                            }
                            mChooseTagList.add(chooseSortBean);
                            mChooseTagNameList.add(chooseSortBean.getBookSortName());
                            setChooseTagFlowLayout();
                        } else {
                            ToastUtils.showShort("您已经选择过这个标签了哦~");
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void onFail(String errMsg, int requestCode, Map params) {
        // Only failures under 5013 are shown to the user; failures for other codes, including the
        // 800013 hot-tag request, produce nothing here.
        if (requestCode == 5013) {
            ToastUtils.showShort(errMsg);
        }
    }
}
