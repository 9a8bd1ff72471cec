/*
 * Lets the user edit their liked reading categories from settings. The toggle grid and
 * comma-joined save work as in the jump screen. initData fetches the user's current choices
 * through checkUserCategory, and reply code 5009 feeds setAdapter, which marks the liked
 * categories and the finish button's state. Reply code 5011 only closes the screen. The back image
 * closes it without saving.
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

public class UserPreferenceSettingActivity extends BaseActivity {
    @BindView(R.id.recyclerView_preference_setting)
    public RecyclerView recyclerViewPreferenceSetting;
    @BindView(R.id.textView_finishBtn)
    public TextView textViewFinishBtn;
    @BindView(R.id.viewPreferenceBg)
    public ImageView viewPreferenceBg;
    @BindView(R.id.imageview_PreferenceHeadBg)
    public ImageView imageviewPreferenceHeadBg;
    /**
     * Categories from the latest 5009 reply; toggling edits isLike on these beans directly.
     */
    public List<UserPreferenceBean> mList;
    /**
     * The liked beans of mList, rebuilt after each toggle; saving reads IDs from here.
     */
    public ArrayList<UserPreferenceBean> mChecklist;
    public UserPreferenceSettingQuickAdapter userPreferenceSettingQuickAdapter;
    public String mCategoryIds;

    @Override
    public int getLayoutId() {
        return R.layout.user_preference_setting_activity;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    public void initData() {
        // 获取用户当前的偏好设置数据
        UserHttpClient.getInstance().checkUserCategory(mContext, listCompositeDisposable, this, true);
        // The adapter is created and attached here, while the three-column layout manager is set
        // in initView; its data arrives later through setList.
        if (userPreferenceSettingQuickAdapter == null)
            userPreferenceSettingQuickAdapter = new UserPreferenceSettingQuickAdapter(R.layout.user_preference_setting_item, mList);
        recyclerViewPreferenceSetting.setAdapter(userPreferenceSettingQuickAdapter);
    }

    @Override
    public void initView() {
        recyclerViewPreferenceSetting.setLayoutManager(new GridLayoutManager(this, 3));
        GlideLoadUtils.getInstance().glidePreferenceBgLoad(this,R.drawable.user_shape_solid_2a2a2a,viewPreferenceBg);
        GlideLoadUtils.getInstance().glidePreferenceBgLoad(this,R.drawable.user_perference_head_bg,imageviewPreferenceHeadBg);
    }

    /**
     * 分类列表
     */
    private void setAdapter(Object data) {
        // The reply is serialized to JSON and parsed back into UserPreferenceBean objects.
        mList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), UserPreferenceBean.class);
        mChecklist = new ArrayList<>();
        for (UserPreferenceBean bean : mList) {
            if (bean.isLike()) {
                mChecklist.add(bean);
            }
        }
        // The finish button shows as selected only when the current preferences already hold at
        // least one liked category.
        if (mChecklist.size() > 0) {
            textViewFinishBtn.setSelected(true);
        } else {
            textViewFinishBtn.setSelected(false);
        }
        // Only the picture frame inside each grid item reacts to taps.
        userPreferenceSettingQuickAdapter.addChildClickViewIds(R.id.frameLayout_preferencePic);
        userPreferenceSettingQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Toggles the tapped category, then rebuilds mChecklist from the whole list so it
                // always matches the flags.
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
                // Pushes the same list again and redraws every cell so the change shows.
                userPreferenceSettingQuickAdapter.setNewData(mList);
                userPreferenceSettingQuickAdapter.notifyDataSetChanged();
            }
        });
        // Hands the parsed list to the adapter for display.
        userPreferenceSettingQuickAdapter.setList(mList);
    }

    @Override
    public void onSuccessful(Object data, int code, Map headers, int interval) {
        String jsonObject = JsonUtils.bean2Json(data);
        // A reply whose JSON form is empty is ignored, whichever code it carries.
        if (!TextUtils.isEmpty(jsonObject)) {
            if (code == 5009) {
                // 获取分类列表
                setAdapter(data);
            } else if (code == 5011) {
                // 修改偏好设置---关闭页面
                finish();
            }
        }

    }

    @OnClick({R.id.textView_finishBtn, R.id.imageView_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_finishBtn:
                // 修改偏好设置
                if (mChecklist != null && mChecklist.size() > 0) {
                    StringBuffer split = new StringBuffer();
                    for (int i = 0; i < mChecklist.size(); i++) {
                        split.append(mChecklist.get(i).getCategoryId() + ",");
                    }

                    // Removes the final comma: IDs 2, 5 and 9 build "2,5,9," and then "2,5,9".
                    mCategoryIds = split.substring(0, split.length() - 1).toString();
                    // The screen stays open until the 5011 reply arrives in onSuccessful.
                    UserHttpClient.getInstance().updateUserReadHobby(this, listCompositeDisposable, this, false, mCategoryIds);
                } else {
                    ToastUtils.showShort("请选择您喜欢的阅读类型");
                }
                break;
            case R.id.imageView_back:
                // Back closes the screen and sends none of the toggled changes.
                finish();
                break;
        }
    }
}
