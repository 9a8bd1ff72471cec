/*
 * Lets the user pick one work category from a grid and returns it to the caller. `initData`
 * requests the full category list with request type 800015. `onSuccessful` passes the response to
 * `setAdapterData`, which turns it into `UserPreferenceBean` items, preselects the one named by
 * the "sortName" extra, and installs a single-choice tap handler. `mList` and `mChooseSortBean`
 * are shared between that loader, the tap handler and the confirm button. Confirming returns the
 * chosen bean under "sortNameBean".
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserChooseSortQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;
import java.util.Map;

public class UserChooseSortActivity extends BaseActivity {
    @BindView(R.id.textView_baseTitle)
    public TextView textViewBaseTitle;
    @BindView(R.id.textView_rightBtn)
    public TextView textViewRightBtn;
    @BindView(R.id.recyclerView_chooseSort)
    public RecyclerView recyclerViewChooseSort;

    /**
     * Used only to preselect a category when the list arrives.
     */
    public String mSortName; //分类名称

    /**
     * 作品选择分类
     */
    public UserPreferenceBean mChooseSortBean;
    public UserChooseSortQuickAdapter userChooseSortQuickAdapter;
    public List<UserPreferenceBean> mList;

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public boolean immersiveToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_choose_sort_activity;
    }

    @Override
    public void initView() {
        textViewBaseTitle.setText("选择分类");
        textViewRightBtn.setText("确定");
        textViewRightBtn.setBackgroundResource(R.drawable.dynamic_publish_text_check38_btn);
        textViewRightBtn.setTextColor(Color.parseColor("#222222"));

        // This call sets the whole flag set, leaving only the light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //状态栏深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_F9F9F9));
        }

        // Categories are laid out four per row.
        recyclerViewChooseSort.setLayoutManager(new GridLayoutManager(this, 4));
        if (userChooseSortQuickAdapter == null) {
            // The adapter starts empty; rows appear once the category response arrives.
            userChooseSortQuickAdapter = new UserChooseSortQuickAdapter(R.layout.user_choose_sort_item, null);
        }
        recyclerViewChooseSort.setAdapter(userChooseSortQuickAdapter);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mSortName = getIntent().getStringExtra("sortName");
        }

        //获取分类列表
        BookNestHttpClient.getInstance().getAllCategory(mContext, listCompositeDisposable, this, 800015, true);
    }

    /**
     * 作品分类列表刷新数据
     */
    private void setAdapterData(Object o) {
        // The response is serialised to JSON and parsed back as a list, whatever concrete type the
        // network layer produced.
        String json = JsonUtils.bean2Json(o);
        mList = JsonUtils.json2ArrayByFastJson(json, UserPreferenceBean.class);

        if (mList != null && mList.size() > 0) {
            //编辑情况下选中的分类
            if (!TextUtils.isEmpty(mSortName)) {
                for (UserPreferenceBean userPreferenceBean : mList) {
                    // Only the first category whose name matches exactly is marked; the loop stops
                    // there.
                    if (userPreferenceBean.getName().equals(mSortName)) {
                        userPreferenceBean.setLike(true);
                        mChooseSortBean = userPreferenceBean;
                        break;
                    }
                }
            }
            userChooseSortQuickAdapter.setNewData(mList);
            // The child-click id and listener are registered again each time category data
            // arrives.
            userChooseSortQuickAdapter.addChildClickViewIds(R.id.textView_sortName);
            userChooseSortQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // All items are cleared first and then the tapped one is set, so exactly one
                    // category is marked at a time. `position` indexes `mList`, the same list the
                    // adapter shows.
                    for (UserPreferenceBean userPreferenceBean : mList) {
                        userPreferenceBean.setLike(false);
                    }
                    mList.get(position).setLike(true);
                    mChooseSortBean = mList.get(position);
                    userChooseSortQuickAdapter.setNewData(mList);
                    userChooseSortQuickAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onSuccessful(Object o, int requestType, Map map, int total) {
        // Responses that serialise to an empty string are ignored, and any request type other than
        // 800015 is skipped.
        if (!TextUtils.isEmpty(JsonUtils.bean2Json(o))) {
            switch (requestType) {
                case 800015:
                    setAdapterData(o);
                    break;
            }
        }
    }

    @OnClick({R.id.imageView_back, R.id.textView_rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_rightBtn: //确定
                // A choice with an empty name is rejected the same way as no choice, and a toast
                // is shown instead.
                if (mChooseSortBean != null && !TextUtils.isEmpty(mChooseSortBean.getName())) {
                    Intent intent = new Intent(UserChooseSortActivity.this, UserWorkPublishActivity.class);
                    intent.putExtra("sortNameBean", mChooseSortBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("请选择分类");
                }
                break;
        }
    }
}
