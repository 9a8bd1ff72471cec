/*
 * Lets the user pick a chapter type, 0 for main text or 1 for character setting, and returns it to
 * the caller. The screen opens with the type given by the "chapter_type" extra already
 * highlighted. A tap on either option highlights it, sets the result and closes the screen at
 * once, so there is no separate confirm step.
 */
package com.jaltevan.orangecat.ui.user.activity.work;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;

import java.util.Map;

/**
 * 选择章节类型
 */
public class UserChapterTypeActivity extends BaseActivity {
    @BindView(R.id.textView_chapter_main_body)
    public TextView textViewChapterMainBody;
    @BindView(R.id.textView_chapter_personal_design)
    public TextView textViewChapterPersonalDesign;

    public int mChapter_type = 0; //章节类型 0正文 1人设

    public boolean isMainBody; // 正文



    @Override
    public int getLayoutId() {
        return R.layout.user_chapter_type_activity;
    }

    @Override
    public void initView() {
        setTitleContent(R.drawable.main_black_back_icon, "章节类型", "");
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // If the extra is missing, the type falls back to 0.
            mChapter_type = getIntent().getIntExtra("chapter_type", 0);
        }

        // Only 0 selects main text; every other value, such as 2, is treated as character setting.
        if (mChapter_type == 0) {//默认正文
            isMainBody = true;

            textViewChapterMainBody.setSelected(true);
            textViewChapterPersonalDesign.setSelected(false);
        } else {//人设
            isMainBody = false;
            textViewChapterMainBody.setSelected(false);
            textViewChapterPersonalDesign.setSelected(true);
        }
    }

    @Override
    public void onSuccessful(Object o, int i, Map map, int i1) { }

    @OnClick({R.id.textView_chapter_main_body, R.id.textView_chapter_personal_design})
    public void onViewClicked(View view) {
        // Ids other than the two options fall through and do nothing.
        switch (view.getId()) {
            case R.id.textView_chapter_main_body:
                setMainBodyJudge(true, false);
                break;
            case R.id.textView_chapter_personal_design:
                setMainBodyJudge(false, true);
                break;
        }
    }

    /**
     * 选择章节类型
     */
    private void setMainBodyJudge(boolean zhengwen, boolean renshe){
        // Both call sites pass opposite flags, so exactly one option ends up selected.
        isMainBody = zhengwen;

        textViewChapterMainBody.setSelected(zhengwen);
        textViewChapterPersonalDesign.setSelected(renshe);

        Intent intent = new Intent(UserChapterTypeActivity.this, UserUploadChapterActivity.class);
        // The caller receives 0 or 1 in "chapter_type" through its activity result; for example,
        // tapping the character-setting option returns 1.
        intent.putExtra("chapter_type", isMainBody ? 0 : 1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
