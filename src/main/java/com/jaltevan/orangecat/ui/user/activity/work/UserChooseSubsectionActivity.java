/*
 * Lets the user pick one volume of a book from a list, add or delete volumes, and send the picked
 * volume back to the caller as the activity result. initData reads the book id from the intent and
 * asks UserHttpClient for the volumes. Responses come back through onSuccessful: code 5018 fills
 * the adapter via setAdapterData, and codes 5019 and 5029 request the list again. Row taps in the
 * adapter listener go through setCheckList so that one bean is checked. The done button returns
 * the first checked bean's title and id.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaltevan.model.user.UserChooseSubsectionBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserChooseSubsectionQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserChooseSubsectionActivity extends BaseActivity {

    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.recyclerView_chooseSubsection)
    public RecyclerView recyclerViewChooseSubsection;

    /**
     * Beans shown by the adapter; replaced wholesale each time setAdapterData parses a response,
     * and the adapter is handed this same list object.
     */
    public List<UserChooseSubsectionBean> mList;
    public UserChooseSubsectionQuickAdapter userChooseSubsectionQuickAdapter;

    /**
     * Holds the selected volume; setCheckList leaves exactly one bean in it, and the done button
     * rebuilds it from the check flags.
     */
    public ArrayList<UserChooseSubsectionBean> mCheckList;

    /**
     * Book id from the "bookId" extra; the list and add requests of this screen are sent with it,
     * while delete sends a volume id instead.
     */
    public String mBookId;


    @Override
    public int getLayoutId() {
        return R.layout.user_choose_subsection_activity;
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
        // The title is also set directly on the bound view after the base helper, and the right
        // button is styled as the done button.
        setTitleContent(R.drawable.main_black_back_icon, "选择分卷", "");
        textViewBaseTitle.setText("选择分卷");
        textViewRightBtn.setText("完成");
        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(Color.BLACK);

        // The light status bar flag draws dark status icons, matching the white status bar color
        // set below on Lollipop and later, where setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this
                    , android.R.color.white));
        }

        recyclerViewChooseSubsection.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mBookId = getIntent().getStringExtra("bookId");
            // Fetches the volume list; the result is handled in onSuccessful, not here.
            UserHttpClient.getInstance().checkSubsection(this, listCompositeDisposable, this, true, mBookId, 1);
        }
        mList = new ArrayList<>();
        mCheckList = new ArrayList<>();
        // The adapter starts with no data; rows appear only once setAdapterData supplies the
        // parsed list.
        if (userChooseSubsectionQuickAdapter == null)
            userChooseSubsectionQuickAdapter = new UserChooseSubsectionQuickAdapter(R.layout.user_choose_subsection_item, null);

        recyclerViewChooseSubsection.setAdapter(userChooseSubsectionQuickAdapter);
    }

    /**
     * Converts the response object into UserChooseSubsectionBean items by a JSON round trip
     * (serialize with bean2Json, then parse as an array with fastjson), shows them, and wires the
     * row and delete-icon clicks.
     */
    private void setAdapterData(Object object) {
        mList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(object), UserChooseSubsectionBean.class);
        userChooseSubsectionQuickAdapter.setNewData(mList);
        userChooseSubsectionQuickAdapter.addChildClickViewIds(R.id.constraintLayout_choose_subsection_item, R.id.imageView_delBtn);
        userChooseSubsectionQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.constraintLayout_choose_subsection_item:
                        // Selection rules: a single unchecked row at position 0 can be selected;
                        // with more rows, an unchecked row is selectable only at position 0 or 1
                        // and only while the first bean's isNullChapter is 0. For example, with
                        // three rows and isNullChapter 0 on the first, tapping row 2 does nothing
                        // and tapping row 1 selects it.
                        if (mList.size() == 1 && !mList.get(position).isCheck() && position == 0) {
                            setCheckList(position);
                        } else if (mList.size() > 1 && !mList.get(position).isCheck()) {
                            if (mList.get(0).getIsNullChapter() == 0 && (position == 0 || position == 1)) {
                                setCheckList(position);
                            }
                        } else {
                            // Reached when the tapped row is already checked; it is unchecked, and
                            // mCheckList is left as is until the done button rebuilds it.
                            if (mList.get(position).isCheck()) {
                                mList.get(position).setCheck(false);
                                userChooseSubsectionQuickAdapter.setNewData(mList);
                                userChooseSubsectionQuickAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case R.id.imageView_delBtn:
                        // Only the first row can be deleted, and only when its isNullChapter is 0;
                        // a tap on any other delete icon shows the toast instead of calling
                        // delSubsection.
                        if (position == 0 && mList.get(0).getIsNullChapter() == 0) {
                            UserHttpClient.getInstance().delSubsection(UserChooseSubsectionActivity.this, listCompositeDisposable, UserChooseSubsectionActivity.this, true, mList.get(0).getVolumeId());
                        } else {
                            ToastUtils.showShort("当前分卷存在章节，不能删除哦~");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Makes position the single checked row: clears every bean's flag, checks the one at position,
     * refreshes the adapter, and resets mCheckList to hold only that bean.
     */
    private void setCheckList(int position) {
        for (UserChooseSubsectionBean bean : mList) {
            bean.setCheck(false);
        }
        mList.get(position).setCheck(true);
        userChooseSubsectionQuickAdapter.setNewData(mList);
        userChooseSubsectionQuickAdapter.notifyDataSetChanged();
        if (mCheckList != null)
            mCheckList.clear();
        mCheckList.add(mList.get(position));
    }


    @OnClick({R.id.imageView_back, R.id.textView_addSubsectionBtn, R.id.textView_rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_addSubsectionBtn:
                // Adding is allowed when no volumes are loaded or when the first bean's
                // isNullChapter is 1; the new volume's number is the current count plus one, so
                // with two volumes loaded the request carries 3.
                if (mList == null || mList.size() <= 0 || mList.get(0).getIsNullChapter() == 1 || (mList != null && mList.size() == 0)) {
                    UserHttpClient.getInstance().addSubsection(this, listCompositeDisposable, this, true, mBookId, mList.size() + 1);
                } else {
                    ToastUtils.showShort("最新分卷没有添加章节，不能新增哦~");
                }
                break;
            case R.id.textView_rightBtn:
                // mCheckList is rebuilt from the beans checked in the current list. Only index 0
                // is returned below.
                mCheckList.clear();
                for (UserChooseSubsectionBean bean : mList) {
                    if (bean.isCheck())
                        mCheckList.add(bean);
                }
                // Finishing needs a checked row; the result extras "chapter_name" and "chapter_id"
                // carry the volume title and the volume id.
                if (mCheckList.size() > 0) {
                    Intent intent = new Intent(this, UserUploadChapterActivity.class);
                    intent.putExtra("chapter_name", mCheckList.get(0).getVolumeTitle());
                    intent.putExtra("chapter_id", mCheckList.get(0).getVolumeId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("请选择分卷");
                }
                break;
        }
    }

    @Override
    public void onSuccessful(Object object, int requestCode, Map pames, int size) {
        // 5018 carries the volume list; after 5019 or 5029 the list is fetched again with the flag
        // false, unlike the true passed in initData.
        switch (requestCode) {
            case 5018:
                setAdapterData(object);
                break;
            case 5019:
                ToastUtils.showShort("新建分卷成功~");
                UserHttpClient.getInstance().checkSubsection(this, listCompositeDisposable, this, false, mBookId, 1);
                break;
            case 5029:
                ToastUtils.showShort("删除分卷成功~");
                UserHttpClient.getInstance().checkSubsection(this, listCompositeDisposable, this, false, mBookId, 1);
                break;
        }
    }
}
