/*
 * Shows a three-column grid of reading categories that the user toggles as likes. It either saves
 * the choice and opens MainActivity, or skips to MainActivity without saving. initData requests
 * all categories. Reply code 70001 goes to setAdapter, which parses the beans, collects the liked
 * ones into mChecklist and installs the toggle listener. The finish button's selected state
 * follows whether any category is liked. Saving joins the category IDs with commas, and only reply
 * code 5011 triggers navigation.
 */
package com.jaltevan.orangecat.ui.user.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.MainActivity;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.user.UserPreferenceSettingQuickAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserPreferenceJumpActivity extends BaseActivity {
    @BindView(R.id.recyclerView_preference_setting)
    public RecyclerView recyclerViewPreferenceSetting;
    @BindView(R.id.textView_finishBtn)
    public TextView textViewFinishBtn;
    @BindView(R.id.viewPreferenceBg)
    public ImageView viewPreferenceBg;
    @BindView(R.id.imageview_PreferenceHeadBg)
    public ImageView imageviewPreferenceHeadBg;
    /**
     * Category list from the latest reply; toggles flip isLike on these beans in place.
     */
    public List<UserPreferenceBean> mList;
    /**
     * The beans in mList whose isLike is true, rebuilt in full after each toggle; the finish
     * button sends IDs from this list.
     */
    public ArrayList<UserPreferenceBean> mChecklist;
    public UserPreferenceSettingQuickAdapter userPreferenceSettingQuickAdapter;
    /**
     * Comma-joined IDs last sent with updateUserReadHobby.
     */
    public String mCategoryIds;

    @Override
    public int getLayoutId() {
        return R.layout.user_preference_activity;
    }

    @Override
    public void initData() {
        UserHttpClient.getInstance().getAllCategory(mContext, listCompositeDisposable, this, false);
    }

    @Override
    public void initView() {
        GlideLoadUtils.getInstance().glidePreferenceBgLoad(this,R.drawable.user_shape_solid_2a2a2a,viewPreferenceBg);
        GlideLoadUtils.getInstance().glidePreferenceBgLoad(this,R.drawable.user_perference_head_bg,imageviewPreferenceHeadBg);
        recyclerViewPreferenceSetting.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is created only once; its data is replaced later by setList in setAdapter.
        if (userPreferenceSettingQuickAdapter == null)
            userPreferenceSettingQuickAdapter = new UserPreferenceSettingQuickAdapter(R.layout.user_preference_setting_item, mList);
        recyclerViewPreferenceSetting.setAdapter(userPreferenceSettingQuickAdapter);
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分类列表
     */
    private void setAdapter(Object data) {
        // The reply object is turned into JSON and parsed back into a list of UserPreferenceBean,
        // whatever form the reply takes.
        mList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserPreferenceBean.class);
        mChecklist = new ArrayList<>();
        for (UserPreferenceBean bean : mList) {
            if (bean.isLike()) {
                mChecklist.add(bean);
            }
        }
        // The button is marked selected only when at least one category is already liked.
        if (mChecklist.size() > 0) {
            textViewFinishBtn.setSelected(true);
        } else {
            textViewFinishBtn.setSelected(false);
        }
        // Only taps on an item's picture frame toggle its category.
        userPreferenceSettingQuickAdapter.addChildClickViewIds(R.id.frameLayout_preferencePic);
        userPreferenceSettingQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Flips the tapped bean's like flag, then rebuilds mChecklist over the whole list
                // instead of adding or removing just one bean.
                mList.get(position).setLike(!mList.get(position).isLike());
                if (mChecklist != null)
                    mChecklist.clear();
                for (UserPreferenceBean bean : mList) {
                    if (bean.isLike()) {
                        mChecklist.add(bean);
                    }
                }
                if (mChecklist.size() <= 0) {
                    textViewFinishBtn.setSelected(false);
                } else {
                    textViewFinishBtn.setSelected(true);
                }
                // The whole list is handed back and redrawn so the toggled cell shows its new
                // state.
                userPreferenceSettingQuickAdapter.setNewData(mList);
                userPreferenceSettingQuickAdapter.notifyDataSetChanged();
            }
        });
        // Hands the parsed list to the adapter for display.
        userPreferenceSettingQuickAdapter.setList(mList);
    }

    @Override
    public void onSuccessful(Object data, int code, Map headers, int interval) {
        // A reply whose JSON form is empty is ignored for both codes.
        String jsonObject = JsonUtils.bean2Json(data);
        if (!TextUtils.isEmpty(jsonObject)) {
            if (code == 70001) {
                // 获取分类列表
                setAdapter(data);
            } else if (code == 5011) {
                // 修改偏好设置---跳转到首页
                startActivity(MainActivity.class);
                // The screen is finished after MainActivity starts, so it is removed from the back
                // stack.
                finish();
            }
        }
    }

    @OnClick({R.id.textView_finishBtn, R.id.textView_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_finishBtn:
                // 完成偏好设置
                if (mChecklist != null && mChecklist.size() > 0) {
                    StringBuffer split = new StringBuffer();
                    for (int i = 0; i < mChecklist.size(); i++) {
                        split.append(mChecklist.get(i).getCategoryId() + ",");
                    }

                    // Drops the trailing comma, so IDs 3 and 7 become "3,7," and then "3,7". The
                    // list is known to be non-empty here, so length is at least 2.
                    mCategoryIds = split.substring(0, split.length() - 1).toString();
                    UserHttpClient.getInstance().updateUserReadHobby(this, listCompositeDisposable, this, false, mCategoryIds);
                } else {
                    ToastUtils.showShort("请选择您喜欢的阅读类型");
                }
                break;
            case R.id.textView_jump:
                // 首页
                startActivity(MainActivity.class);
                // Skipping closes this screen the same way but sends no preferences.
                finish();
                break;

        }
    }
}
