/*
 * Shows a book's illustrations as a horizontal row of category names above a two-column staggered
 * grid of illustration cards. initData reads the title and bookId from the intent and sends two
 * requests through BookNestHttpClient: one for the category names and one for the first page of
 * illustrations. Both answers arrive in onSuccessful, where the result for type 30001 fills the
 * category row and the result for 30002 builds the grid. Tapping a category sends the same query
 * again with roleName set. Tapping a card opens ArtistDetailsActivity, and tapping its like count
 * likes it once and reports the like through ArtistHttpClient.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jaltevan.model.libraries.bookdetails.InsetListItemDto;
import com.jaltevan.model.libraries.bookdetails.InsetListItemVo;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.IllustrationsItemAdapter;
import com.jaltevan.orangecat.adapter.libraries.IllustrationsListItemAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseActivity;
import com.jaltevan.orangecat.commonlib.network.artist.ArtistHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.heart.PeriscopeLayout;

import java.util.List;
import java.util.Map;

/**
 * 插图
 */
public class IllustrationsActivity extends BaseActivity {
    @BindView(R.id.recyclerView_illustrationsTitle)
    public RecyclerView recyclerView_illustrationsTitle;
    @BindView(R.id.recyclerView_illustrationsList)
    public RecyclerView recyclerView_illustrationsList;
    @BindView(R.id.periscopeLayout_illustrationsLike)
    public PeriscopeLayout periscopeLayout_illustrationsLike;
    /**
     * Created in initView with whatever classificationDataList holds at that moment; the category
     * names reach it later through setList in onSuccessful.
     */
    public IllustrationsItemAdapter classificationListAdapter;
    public IllustrationsListItemAdapter illustrationsListItemAdapter;
    public List<String> classificationDataList;
    /**
     * Illustrations from the latest 30002 result; the positions passed to the card callbacks index
     * into this list.
     */
    public List<InsetListItemDto> classificationList;
    /**
     * A single query object is shared by the first load and every category tap, so a roleName set
     * by one tap stays set for later requests.
     */
    public InsetListItemVo insetListItemVo;
    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        // Defaults to -1 when the extra is missing, and that value is sent to both requests
        // unchanged.
        int bookId = getIntent().getIntExtra("bookId", -1);
        setTitleImg(R.drawable.main_black_back_icon, title, 0);
        //获取分类列表
        BookNestHttpClient.getInstance().getRoleName(IllustrationsActivity.this, listCompositeDisposable, this, bookId);

        // The first request asks for page 1 with 10 items for the current user and no roleName
        // set.
        insetListItemVo = new InsetListItemVo();
        insetListItemVo.bookId = bookId;
        insetListItemVo.pageNum = 1;
        insetListItemVo.pageSize = 10;
        insetListItemVo.user_id = UserUtils.getUserId();
        //获取插图列表
        BookNestHttpClient.getInstance().getInsetList(IllustrationsActivity.this, listCompositeDisposable, this, insetListItemVo);
    }
    @Override
    public int getLayoutId() {
        return R.layout.illustrations_activity;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_illustrationsTitle.setLayoutManager(linearLayoutManager);
        //添加Item间距
        recyclerView_illustrationsTitle.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_20));
        //list分类item适配器
        classificationListAdapter = new IllustrationsItemAdapter(R.layout.illustrations_title_item, classificationDataList);
        recyclerView_illustrationsTitle.setAdapter(classificationListAdapter);
        //list分类标题item的点击事件
        classificationListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //刷新选择变色
            classificationListAdapter.notifySelect(position);
            // Paging is reset so that switching category always fetches the first page of that
            // category.
            insetListItemVo.pageNum = 1;
            insetListItemVo.pageSize = 10;
            // The position indexes classificationDataList, the list last given to the adapter
            // through setList, so the name matches the tapped item.
            insetListItemVo.roleName = classificationDataList.get(position);
            //获取插图列表
            BookNestHttpClient.getInstance().getInsetList(IllustrationsActivity.this, listCompositeDisposable, this, insetListItemVo);
        });

        // Two columns; GAP_HANDLING_NONE stops the layout manager from moving items between
        // columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView_illustrationsList.setItemAnimator(null);//屏蔽动画效果
        recyclerView_illustrationsList.setLayoutManager(layoutManager);
        recyclerView_illustrationsList.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_12));
    }
    @Override
    public void onSuccessful(Object o, int requestType, Map map, int total) {
        // The two checks are independent, and a result of any other request type is ignored.
        if (requestType == 30001) {
            classificationDataList = (List<String>) o;
            classificationListAdapter.setList(classificationDataList);
        }
        if (requestType == 30002) {
            classificationList = (List<InsetListItemDto>) o;
            // Every 30002 result builds a new adapter that replaces the old one, so the grid shows
            // only the latest result rather than appending to it.
            illustrationsListItemAdapter = new IllustrationsListItemAdapter(this, classificationList);
            illustrationsListItemAdapter.setOnItemClickListener(integer -> {
                Intent intent = new Intent(this, ArtistDetailsActivity.class);
                // The tapped card's insetId is passed as a string extra, so an insetId of 57
                // becomes "57".
                intent.putExtra("insetId", classificationList.get(integer)
                        .insetId+"");
                startActivity(intent);
                return null;
            });
            illustrationsListItemAdapter.setOnLikeNumClickListener(integer -> {
                //点赞动画
                periscopeLayout_illustrationsLike.addHeart();
                InsetListItemDto insetListItemDto = classificationList.get(integer);
                //点赞，只能单向操作
                if (!insetListItemDto.isLike) {
                    insetListItemDto.isLike = true;
                    insetListItemDto.likeNum = insetListItemDto.likeNum + 1;
                    illustrationsListItemAdapter.set(integer, insetListItemDto);
                    illustrationsListItemAdapter.notifyItemChanged(integer);
                    // The request is sent after the card has been updated, so the new count is on
                    // screen before the server answers.
                    ArtistHttpClient.getInstance().setLikeData(this,listCompositeDisposable,this,false, insetListItemDto.insetId,integer,insetListItemDto.likeNum);
                }
                return null;
            });
            recyclerView_illustrationsList.setAdapter(illustrationsListItemAdapter);
        }
    }

}
