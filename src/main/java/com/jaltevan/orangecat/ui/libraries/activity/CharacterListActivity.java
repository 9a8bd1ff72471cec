/*
 * Shows character artworks filtered by a hot tag: a wrapping grid of tags at the top and a paged,
 * refreshable vertical list below. initData wires both adapters and the refresh listener, then
 * asks BookNestHttpClient for the hot tags (request type 800013) and for the first page with an
 * empty tag (800014). Responses come back through onSuccessful and onFail, keyed on those request
 * types. The fields page, tags and getDynamicListByTagBeanList are shared by the tag clicks, the
 * refresh listener and the response handler, and getDynamicListByTagBeanList must stay in step
 * with the list adapter so that a tapped row's position finds its bean.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.libraries.bookdetails.GetDynamicListByTagBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.CharacterClassificationListAdapter;
import com.jaltevan.orangecat.adapter.libraries.ClassificationTagAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.shelf.activity.ShelfImportBookActivity;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CharacterListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_characterClassification)
    public RecyclerView recyclerView_characterClassification;

    @BindView(R.id.recyclerView_characterList)
    public RecyclerView recyclerView_characterList;

    @BindView(R.id.smartRefreshLayout_characterList)
    public MySmartRefreshLayout smartRefreshLayout_characterList;

    @BindView(R.id.imageView_upAndDown)
    public ImageView imageView_upAndDown;

    /**
     * Next page to request, starting at 1; load-more raises it before the request, and onFail
     * lowers it again when that request fails.
     */
    public int page = 1;
    public int pageSize = 10;
    public ClassificationTagAdapter classificationTagAdapter;
    public CharacterClassificationListAdapter classificationListAdapter;
    /**
     * Stays empty until a tag other than the first is chosen; choosing position 0 resets it to
     * empty.
     */
    public String tags = "";
    /**
     * Full tag list from the server with 全部 inserted at index 0; the tag grid shows either this
     * list or its first-12 prefix.
     */
    public List<String> classificationDataList;
    public List<GetDynamicListByTagBean> getDynamicListByTagBeanList;
    /**
     * Holds the first 12 entries of classificationDataList while the tag grid is folded.
     */
    public List<String> unfoldAndFoldList;
    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.character_list_activity;
    }

    @Override
    public void initData() {
        setTitleImg(R.drawable.main_black_back_icon,"人物",R.drawable.dynamic_book_search_icon);

        //数据初始化
        classificationDataList = new ArrayList<>();
        getDynamicListByTagBeanList = new ArrayList<>();
        unfoldAndFoldList = new ArrayList<>();

        //人物分类
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW,FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //人物分类
        recyclerView_characterClassification.setLayoutManager(layoutManager);
        //设置Item间距
        recyclerView_characterClassification.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_18));
        //创建适配器
        classificationTagAdapter = new ClassificationTagAdapter(R.layout.classification_item,null);

        //将适配器设置给RecyclerView
        recyclerView_characterClassification.setAdapter(classificationTagAdapter);

        // Tag positions index classificationDataList directly, which also holds in the folded grid
        // because that list is a prefix of it; e.g. tapping position 3 sends
        // classificationDataList.get(3).
        classificationTagAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (position == 0) {
                tags = "";
            }else {
                // A position outside the list leaves tags unchanged, so the request below reuses
                // the previous tag.
                if(classificationDataList != null && classificationDataList.size() > 0 && position < classificationDataList.size()) {
                    tags = classificationDataList.get(position);
                }
            }

            if (getDynamicListByTagBeanList != null && getDynamicListByTagBeanList.size() != 0) {
                getDynamicListByTagBeanList.clear();
            }

            // A new tag restarts paging at page 1 and re-enables load-more, which a short earlier
            // page may have switched off.
            page = 1;
            classificationTagAdapter.notifyDateState(position);
            smartRefreshLayout_characterList.setEnableLoadMore(true);
            BookNestHttpClient.getInstance().getDynamicListByTag(mContext, listCompositeDisposable, CharacterListActivity.this, 800014, tags, page, pageSize);

        });

        //人物
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置RecyclerView布局方向
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //RecyclerView设置布局管理器
        recyclerView_characterList.setLayoutManager(linearLayoutManager);
        //设置Item间距
        recyclerView_characterList.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_24));
        //创建适配器
        classificationListAdapter = new CharacterClassificationListAdapter(R.layout.character_classification_list_item,null);
        //将适配器设置给RecyclerView
        recyclerView_characterList.setAdapter(classificationListAdapter);

        // position is used as an index into getDynamicListByTagBeanList, which onSuccessful fills
        // in the same order as the adapter.
        classificationListAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (getDynamicListByTagBeanList != null && getDynamicListByTagBeanList.size() > 0) {
                Intent intent = new Intent(mContext, ArtistDetailsActivity.class);
                // The detail screen receives insetId as a string, built by concatenating it onto
                // an empty string.
                intent.putExtra("insetId", "" + getDynamicListByTagBeanList.get(position).insetId);
                startActivity(intent);
            }else {
                ToastUtils.showShort("好像找不到这个插画了哦~试试别的叭( •̥́ ˍ •̀ू )");
            }

        });

        smartRefreshLayout_characterList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onFail steps it
                // back so the next pull asks for the same page again.
                page ++;
                BookNestHttpClient.getInstance().getDynamicListByTag(mContext, listCompositeDisposable, CharacterListActivity.this, 800014, tags, page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on; onSuccessful then
                // replaces the list instead of appending to it.
                page = 1;
                smartRefreshLayout_characterList.setEnableLoadMore(true);
                BookNestHttpClient.getInstance().getDynamicListByTag(mContext, listCompositeDisposable, CharacterListActivity.this, 800014, tags, page, pageSize);
            }
        });

        // Both requests are sent only after the adapters and listeners are set, so their responses
        // have somewhere to land.
        BookNestHttpClient.getInstance().getHotTags(mContext, listCompositeDisposable, CharacterListActivity.this, 800013);
        BookNestHttpClient.getInstance().getDynamicListByTag(mContext, listCompositeDisposable, CharacterListActivity.this, 800014, tags, page, pageSize);
    }

    @Override
    public void onFail(String message, int requestType, Map maps) {
        // Only failed list requests past page 1 are undone here; a failed first page or tag
        // request leaves page and the indicators as they are.
        super.onFail(message, requestType, maps);
        // A failed later page steps the page back and finishes load-more.
        if (requestType == 800014 && page > 1) {
            page--;
            smartRefreshLayout_characterList.finishLoadMore(false);
        }
    }

    @Override
    public void onSuccessful(Object object, int requestType, Map headersMap, int code) {
        switch (requestType) {
            case 800014:
                // The response is serialized to JSON and parsed again as a GetDynamicListByTagBean
                // list; a null result leaves the stored list and the refresh indicators untouched.
                String json = JsonUtils.bean2Json(object);
                List<GetDynamicListByTagBean> listBeans = JsonUtils.json2ArrayByFastJson(json, GetDynamicListByTagBean.class);
                if (listBeans != null) {
                    // Page 1 replaces the stored list so it matches what setList shows below;
                    // later pages append, as addData does.
                    if (page == 1) {
                        getDynamicListByTagBeanList.clear();
                    }
                    getDynamicListByTagBeanList.addAll(listBeans);
                    // A page shorter than pageSize is taken as the last one: with pageSize 10, 7
                    // items gives 7 % 10 = 7, so load-more is switched off, while exactly 10 keeps
                    // it on.
                    if ((listBeans.size() == 0) || (listBeans.size() % pageSize != 0)) {
                        smartRefreshLayout_characterList.setEnableLoadMore(false);
                    }
                    if (page== 1) {
                        smartRefreshLayout_characterList.finishRefresh();
                        classificationListAdapter.setList(listBeans);
                    }else {
                        smartRefreshLayout_characterList.finishLoadMore();
                        classificationListAdapter.addData(listBeans);
                    }
                }
                break;
            case 800013:

                // Tags go through the same JSON round trip as the list, and an empty string skips
                // the grid update.
                String hotTags = JsonUtils.bean2Json(object);
                if (!TextUtils.isEmpty(hotTags)) {
                    classificationDataList = JsonUtils.json2ArrayByFastJson(hotTags, String.class);

                    classificationDataList.add(0, "全部");//第一个Tag就是综合（不传Tag

                    // With more than 12 tags, the first 12 are shown and the toggle is enabled,
                    // selected. Otherwise every tag is shown and the toggle is disabled.
                    if (classificationDataList.size() > 12) {
                        imageView_upAndDown.setSelected(true);
                        imageView_upAndDown.setEnabled(true);

                        // The loop copies indexes 0 to 11; e.g. 15 server tags plus 全部 make 16, so
                        // 4 stay hidden until the toggle unfolds them.
                        for (int i = 0; i < 12; i++) {
                            if (classificationDataList != null && classificationDataList.size() > 0 && i < classificationDataList.size()) {
                                unfoldAndFoldList.add(classificationDataList.get(i));
                            }
                        }
                        classificationTagAdapter.setList(unfoldAndFoldList);
                    }else {
                        // Selected here matches the folded state, but disabling the toggle keeps
                        // upAndDown from running when every tag already fits.
                        imageView_upAndDown.setSelected(true);
                        imageView_upAndDown.setEnabled(false);
                        classificationTagAdapter.setList(classificationDataList);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Selected means folded: a tap while selected shows the full list, otherwise it rebuilds the
     * 12-entry prefix from classificationDataList and shows that.
     */
    @OnClick({R.id.imageView_upAndDown})
    public void upAndDown() {
        if (imageView_upAndDown.isSelected()) {//展开
            imageView_upAndDown.setSelected(false);
            classificationTagAdapter.setList(classificationDataList);
        }else {//收起
            imageView_upAndDown.setSelected(true);
            if (unfoldAndFoldList.size() != 0) {
                // Clearing first keeps the prefix from gaining duplicates each time the grid is
                // folded again.
                unfoldAndFoldList.clear();
            }

            imageView_upAndDown.setSelected(true);
            imageView_upAndDown.setEnabled(true);

            for (int i = 0; i < 12; i++) {
                if (classificationDataList != null && classificationDataList.size() > 0 && i < classificationDataList.size()) {
                    unfoldAndFoldList.add(classificationDataList.get(i));
                }
            }
            classificationTagAdapter.setList(unfoldAndFoldList);

        }
    }

    @Override
    public void onRightClick(View view) {
        //友盟上报
        UMStatisticsReportUtils.Companion.getInstance().searchClick("renwu_list", this);
        //搜索书籍（书架导入搜索）
        Intent intent = new Intent(this, ShelfImportBookActivity.class);
        // The same source string is sent to the statistics report and to the search screen.
        intent.putExtra("search_source","renwu_list");

        startActivity(intent);
    }

}
