/*
 * Shows one tab of a book library screen: a rotating banner with a blurred background, a single
 * promo banner, a two-column soaring list, two three-column sections that page through batches,
 * and a vertical recommendation list that grows by infinite scroll. Each section is fetched
 * through BookNestHttpClient with a type code, and every response returns to onSuccessful, which
 * switches on that code to fill the matching adapter and list field. Non-empty responses are
 * cached as JSON in MMKVDefaultManager, and initView replays that cache so content shows before
 * the network answers. Pull-to-refresh, retry and a RefreshEvent from EventBus reset the page
 * counters and request the sections again.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.connector.LibrariesScrollListener;
import com.jaltevan.model.libraries.bookdetails.AssignBannersBean;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.model.libraries.bookdetails.GetOrangeGirlRecommendBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.GoodLookAdapter;
import com.jaltevan.orangecat.adapter.libraries.IntoThePitAdapter;
import com.jaltevan.orangecat.adapter.libraries.LibrarySoaringListQuickAdapter;
import com.jaltevan.orangecat.adapter.libraries.MyBannerImageAdapter;
import com.jaltevan.orangecat.adapter.libraries.RecommendedByMaoNiangAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.interfacebehavior.BannerJumpListener;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterListActivity;
import com.jaltevan.orangecat.ui.libraries.activity.ClassificationActivity;
import com.jaltevan.orangecat.ui.libraries.activity.RankingListActivity;
import com.jaltevan.orangecat.ui.libraries.activity.SpecialTopicActivity;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.util.BannerJumpUtils;
import com.jaltevan.orangecat.util.QuickClickUtils;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.view.ItemOffsetDecoration;
import com.jaltevan.orangecat.view.MyScrollSpeedManger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own OnItemClickListener for all four list adapters and its own retry
 * listener for the error view, so onItemClick and onRetry serve every section.
 */
@SuppressLint("WrongConstant")
public class LibrariesLightFictionFragment extends BaseFragment implements OnItemClickListener, CustomEmptyView.OnRetryListener {

    /**
     * Bound by ButterKnife, so the view fields are usable only after the base class binds the
     * layout; initView and the callbacks rely on that.
     */
    @BindView(R.id.banner_lightFiction)
    public Banner banner_lightFiction;
    @BindView(R.id.imageView_singleBanner)
    public ShapeableImageView imageView_singleBanner;
    @BindView(R.id.recyclerView_soaringList)
    public RecyclerView recyclerViewSoaringList;//今日飙升榜
    @BindView(R.id.shadowLayout_soaringList)
    public FrameLayout shadowLayoutSoaringList;//今日飙升模块
    @BindView(R.id.recyclerView_lightFictionMasterpiecesChangeIt)
    public RecyclerView recyclerView_lightFictionMasterpiecesChangeIt;
    @BindView(R.id.recyclerView_goodLookingChangeIt)
    public RecyclerView recyclerView_goodLookingChangeIt;
    @BindView(R.id.recyclerView_recommendedByMaoNiang)
    public RecyclerView recyclerView_recommendedByMaoNiang;
    /**
     * Image behind the carousel that is reloaded with the current banner's picture on each page
     * change.
     */
    @BindView(R.id.imageview_bannerBg)
    public ImageView imageviewBannerBg;
    @BindView(R.id.linearLayput_lightFiction)
    public FrameLayout linearLayput_lightFiction;
    @BindView(R.id.textView_lightFictionMasterpiecesChangeIt)
    public TextView textView_lightFictionMasterpiecesChangeIt;
    @BindView(R.id.textView_goodLookingChangeIt)
    public TextView textView_goodLookingChangeIt;
    @BindView(R.id.textView_lightFictionIsFooter)
    public TextView textView_lightFictionIsFooter;//已经到底了
    @BindView(R.id.smartRefreshLayout_lightFiction)
    public SmartRefreshLayout smartRefreshLayout_lightFiction;
    @BindView(R.id.textView_sexPreference)
    public TextView textViewSexPreference;//男女频好书
    @BindView(R.id.imageView_rankChoice)
    public ImageView imageViewRankChoice;//飙升榜选择
    /**
     * Error view whose retry calls onRetry; onLoadMore also reads its empty status to decide
     * whether paging may go on.
     */
    @BindView(R.id.errorLayout_lightFragment)
    public CustomEmptyView errorLayout_lightFragment;
    /**
     * Content container; it is hidden on any failed request and shown again on any successful one.
     */
    @BindView(R.id.linearLayout_lightView)
    public LinearLayout linearLayoutLightView;
    @BindView(R.id.nestedScrollView_lightFiction)
    public NestedScrollView nestedScrollView_lightFiction;

    /**
     * Created on the first setBanner call only; later calls feed it fresh data through setDatas.
     */
    public MyBannerImageAdapter bannerImageAdapter;
    public LibrarySoaringListQuickAdapter soaringListQuickAdapter;//今日飙升榜
    public IntoThePitAdapter intoThePitAdapter;//光坑好书
    public GoodLookAdapter goodLookingAdapter;//好看到变态
    public RecommendedByMaoNiangAdapter maoniangRecommendAdapter;//人工编辑推荐

    /**
     * Parsed carousel items, index-aligned with the carousel pages, so a click position picks the
     * item to jump to.
     */
    public List<AssignBannersBean> assignBannersBeanList;
    /**
     * Image URLs pulled from the banner items in the same order, shared by the banner adapter and
     * the background loader.
     */
    public ArrayList<String> bannerList;
    /**
     * Only its first element is ever shown or used for the single-banner click.
     */
    public List<AssignBannersBean> signleBannersBean;

    /**
     * The four lists below hold the same data handed to their adapters, and onItemClick reads them
     * by adapter position to find the clicked book id.
     */
    public List<GetBookRecommendInfoBean> mSoaringList;//今日飙升榜
    public List<GetBookRecommendInfoBean> sourceBeans;//光坑好书
    public List<GetBookRecommendInfoBean> goodLookInfoBeans;//好看到变态
    /**
     * Grows across pages: each recommendation response is appended here, and its size is compared
     * with the server total to stop paging.
     */
    public List<GetOrangeGirlRecommendBean> getOrangeGirlRecommendBeanList;//人工编辑推荐

    /**
     * A field, not a local, so when a lookup in onItemClick is skipped the intent carries whatever
     * id was stored last.
     */
    public String bookId;

    public LibrariesScrollListener librariesScrollListener;
    /**
     * Told whether the host's top bar should be shown; it is notified only when the scroll
     * direction flips.
     */
    public HomeContract.MainScrollListener mView;
    public HomeContract.LibraryFragmentScrollListener mAnimationView;

    /**
     * Page index for the recommendation list; 1 means the response replaces the list, any higher
     * value means it is appended.
     */
    public int PLANT_GRASS_FOR_YOU_PAGE = 1;//人工编辑推荐页码
    /**
     * Also the divisor in the end-of-list check: a first page whose size is not a multiple of 10
     * is taken as the whole list.
     */
    public final int PLANT_GRASS_FOR_YOU_PAGESIZE = 10;
    /**
     * Increased by one on each tap of the section's change-it text and reset to 1 on refresh or on
     * a preference change.
     */
    public int lightFictionMasterpiecesPageNum = 1;//用于 '光坑好书'（男女切换）刷新key
    public int goodLookingPageNum = 1;//用于 好看到变态刷新key
    public int soaringListPageNum = 1;//今日飙升榜

    /**
     * Last visibility sent to mView, kept so repeated scroll steps in one direction send only one
     * call.
     */
    public boolean isShow = true;//标题栏是否显示

    @Override
    public int getLayoutId() {
        return R.layout.libraries_light_fiction_fragment;
    }

    @Override
    public void initData() {
        // Created before the requests go out so the recommendation response has a list to append
        // to; initView may replace it with cached data.
        getOrangeGirlRecommendBeanList = new ArrayList<>();
        //展示banner
        BookNestHttpClient.getInstance().getAssignBanners(mContext, listCompositeDisposable, this, 80009, 2);
        //获取今日飙升数据
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000255, soaringListPageNum, 10, MMKVUserManager.getInstance().getUserPreferenceId(), 18, false);
        //展示精品小说
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80027, lightFictionMasterpiecesPageNum, 6, MMKVUserManager.getInstance().getUserPreferenceId(), 5, false);
        //展示好看到变态
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80006, goodLookingPageNum, 6, 0, 6, false);
        //单个banner
        BookNestHttpClient.getInstance().getAssignBanners(mContext, listCompositeDisposable, this, 80007, 3);
        //人工编辑推荐
        BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, this, 800011, 7, PLANT_GRASS_FOR_YOU_PAGE, PLANT_GRASS_FOR_YOU_PAGESIZE);
        // Puts the host title in its not-scrolled color, since the fragment opens at the top.
        if (null != librariesScrollListener)
            librariesScrollListener.scrollChangeTitleColor(0);

    }

    @Override
    public void initView() {
        errorLayout_lightFragment.setRetryListener(this);
        // Passes the carousel to MyScrollSpeedManger before any pages are set.
        MyScrollSpeedManger.reflectLayoutManager(banner_lightFiction);

        // Two columns for the soaring list, which is requested with a page size of 10, giving five
        // rows.
        recyclerViewSoaringList.setLayoutManager(new GridLayoutManager(mContext, 2));
        soaringListQuickAdapter = new LibrarySoaringListQuickAdapter(R.layout.libraries_light_soaringlist_item, null);
        recyclerViewSoaringList.setAdapter(soaringListQuickAdapter);
        soaringListQuickAdapter.setOnItemClickListener(this);

        // Three columns fit the page size of 6 used by both change-it sections, so one batch fills
        // two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView_lightFictionMasterpiecesChangeIt.setLayoutManager(gridLayoutManager);
        recyclerView_lightFictionMasterpiecesChangeIt.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_12));
        intoThePitAdapter = new IntoThePitAdapter(R.layout.libraries_choiceness_masterpieces_item, null);
        recyclerView_lightFictionMasterpiecesChangeIt.setAdapter(intoThePitAdapter);
        intoThePitAdapter.setOnItemClickListener(this);

        GridLayoutManager gridLayoutManager_1 = new GridLayoutManager(mContext, 3);
        recyclerView_goodLookingChangeIt.setLayoutManager(gridLayoutManager_1);
        recyclerView_goodLookingChangeIt.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_12));
        goodLookingAdapter = new GoodLookAdapter(R.layout.libraries_choiceness_masterpieces_item, null);
        recyclerView_goodLookingChangeIt.setAdapter(goodLookingAdapter);
        goodLookingAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager_3 = new LinearLayoutManager(mContext);
        linearLayoutManager_3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_recommendedByMaoNiang.setLayoutManager(linearLayoutManager_3);
        maoniangRecommendAdapter = new RecommendedByMaoNiangAdapter(R.layout.libraries_choiceness_growing_grass_for_you_item, null);
        recyclerView_recommendedByMaoNiang.setAdapter(maoniangRecommendAdapter);
        maoniangRecommendAdapter.setOnItemClickListener(this);

        // First click handler for the carousel; setBanner replaces it with one tied to the list it
        // was given.
        banner_lightFiction.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Guards against a click arriving before banner data exists or for a position past
                // the list end.
                if (null != assignBannersBeanList && assignBannersBeanList.size() > 0 && position < assignBannersBeanList.size()) {
                    BannerJumpUtils.getInstance().bannerJump(mContext, assignBannersBeanList.get(position).jumpId, assignBannersBeanList.get(position).jumpUrl, assignBannersBeanList.get(position).imgUrl, assignBannersBeanList.get(position).jumpName, 14, bannerJump);
                }
            }
        });

        //nestedScrollView滑动监听
        nestedScrollView_lightFiction.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Positive when the content moves up, negative when it moves down, zero when only
                // a layout pass fired.
                int detrY = scrollY - oldScrollY;
                //上滑 隐藏控件 (向下走)
                if (detrY > 0 && isShow) {
                    isShow = false;
                    if (null != mView) {
                        mView.mainScroll(isShow);

                    }
                    //下滑 显示
                } else if (detrY < 0 && !isShow) {
                    isShow = true;
                    if (null != mView) {
                        mView.mainScroll(isShow);
                    }
                }

                //change title color
                if (scrollY > banner_lightFiction.getHeight()) {
                    if (null != librariesScrollListener) {
                        Log.e("lib_light_scroll111", "====true");
                        librariesScrollListener.scrollChangeTitleColor(1);
                    }
                } else if (scrollY <= 0) {
                    if (null != librariesScrollListener) {
                        Log.e("lib_light_scroll111", "====false");
                        librariesScrollListener.scrollChangeTitleColor(0);
                    }

                }

                // Any movement starts the list animation, and a callback with no vertical change
                // stops it.
                if (detrY != 0) {
                    if (null != mAnimationView) {
                        mAnimationView.scrollAnimation();//实现动画
                    }
                } else {
                    if (null != mAnimationView) {
                        mAnimationView.scrollStop();//实现动画
                    }
                }


            }
        });

        //实现banner背景联动
        banner_lightFiction.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Same bound guard as the click handler, because bannerList can be rebuilt with
                // fewer items than the pages shown.
                if (null != bannerList && bannerList.size() != 0 && position <= bannerList.size() - 1) {
                    GlideLoadUtils.getInstance().glideMyBannerLoad(mContext, bannerList.get(position), imageviewBannerBg);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //刷新
        smartRefreshLayout_lightFiction.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages are requested only when the error view's empty status is 4; otherwise
                // the footer is finished and marked as having no more data.
                if (errorLayout_lightFragment.getEmptyStatus() == 4) {
                    // Raised before the request so onSuccessful sees a page above 1 and appends
                    // rather than replaces.
                    PLANT_GRASS_FOR_YOU_PAGE = PLANT_GRASS_FOR_YOU_PAGE + 1;
                    smartRefreshLayout_lightFiction.setEnableLoadMore(true);
                    BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, LibrariesLightFictionFragment.this, 800011, 7, PLANT_GRASS_FOR_YOU_PAGE, PLANT_GRASS_FOR_YOU_PAGESIZE);

                } else {

                    smartRefreshLayout_lightFiction.finishLoadMore().getRefreshFooter().setNoMoreData(true);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A user refresh passes false as the reset flag, while a retry from the error view
                // passes true.
                setRefresh(false);
            }
        });

        //进入页面预先加载缓存
        if (!TextUtils.isEmpty(MMKVDefaultManager.getInstance().getLibLightBanner())) {
            // Cache replay: each block parses the JSON saved by the last successful response and
            // fills its section only when the result is non-empty.
            assignBannersBeanList = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getLibLightBanner(), AssignBannersBean.class);
            if (null != assignBannersBeanList && assignBannersBeanList.size() != 0) {
                setBanner(assignBannersBeanList);
            }
        }

        if (!TextUtils.isEmpty(MMKVDefaultManager.getInstance().getLightList0())) {
            // This section is shown as soon as any cached JSON exists, even if parsing then yields
            // an empty list.
            shadowLayoutSoaringList.setVisibility(View.VISIBLE);
            mSoaringList = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getLightList0(), GetBookRecommendInfoBean.class);
            if (null != mSoaringList && mSoaringList.size() > 0) {
                soaringListQuickAdapter.setNewData(mSoaringList);
            }
        } else {
            // Without cached JSON the soaring block stays hidden until the 8000255 response shows
            // it.
            shadowLayoutSoaringList.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(MMKVDefaultManager.getInstance().getLightList1())) {
            sourceBeans = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getLightList1(), GetBookRecommendInfoBean.class);
            if (null != sourceBeans && sourceBeans.size() != 0) {
                intoThePitAdapter.setNewInstance(sourceBeans);
            }
        }

        if (!TextUtils.isEmpty(MMKVDefaultManager.getInstance().getLightList2())) {
            goodLookInfoBeans = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getLightList2(), GetBookRecommendInfoBean.class);
            if (null != goodLookInfoBeans && goodLookInfoBeans.size() != 0) {
                goodLookingAdapter.setNewInstance(goodLookInfoBeans);//拿到数据更新adapter
            }
        }

        if (!TextUtils.isEmpty(MMKVDefaultManager.getInstance().getLightList3())) {
            // Replaces the empty list made in initData, so later recommendation pages append to
            // the cached first page until a refresh clears it.
            getOrangeGirlRecommendBeanList = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getLightList3(), GetOrangeGirlRecommendBean.class);
            if (null != getOrangeGirlRecommendBeanList && getOrangeGirlRecommendBeanList.size() != 0)
                maoniangRecommendAdapter.setList(getOrangeGirlRecommendBeanList);

        }
        // Preference id 1 gets one label and any other value the second one.
        textViewSexPreference.setText(MMKVUserManager.getInstance().getUserPreferenceId() == 1 ? "男频好书" : "女频好书");
        // The rank toggle starts selected only for preference id 2; onClick flips it and requests
        // the other list.
        imageViewRankChoice.setSelected(MMKVUserManager.getInstance().getUserPreferenceId() == 2 ? true : false);
    }

    private void setRefresh(boolean isReset) {

        if (null != librariesScrollListener) {
            // Resets the title color because refreshing brings the view back to its top state.
            librariesScrollListener.scrollChangeTitleColor(0);
        }

        textViewSexPreference.setText(MMKVUserManager.getInstance().getUserPreferenceId() == 1 ? "男频好书" : "女频好书");
        // Resetting pages to 1 makes each response replace its section instead of appending to it.
        soaringListPageNum = 1;
        PLANT_GRASS_FOR_YOU_PAGE = 1;//人工编辑推荐页码
        goodLookingPageNum = 1;//用于 好看到变态刷新key
        lightFictionMasterpiecesPageNum = 1;//用于 '光坑好书'（男女切换）刷新key
        // Stops autoplay while the data is reloaded; setBanner starts it again when new banner
        // data arrives.
        banner_lightFiction.stop();

        // Cleared so the first-page response starts the accumulated list from zero, keeping the
        // size-versus-count check right.
        if (null != getOrangeGirlRecommendBeanList && getOrangeGirlRecommendBeanList.size() != 0) {
            getOrangeGirlRecommendBeanList.clear();
        }

        BookNestHttpClient.getInstance().getAssignBanners(mContext, listCompositeDisposable, this, 80009, 2);

        //获取今日飙升数据
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000255, soaringListPageNum, 10, MMKVUserManager.getInstance().getUserPreferenceId(), 18, false);

        //光坑好书
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80027, lightFictionMasterpiecesPageNum, 6, MMKVUserManager.getInstance().getUserPreferenceId(), 5, isReset);

        //好看到变态
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80006, goodLookingPageNum, 6, 0, 6, false);

        //单个banner
        BookNestHttpClient.getInstance().getAssignBanners(mContext, listCompositeDisposable, this, 80007, 3);

        //人工编辑推荐
        BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, this, 800011, 7, PLANT_GRASS_FOR_YOU_PAGE, PLANT_GRASS_FOR_YOU_PAGESIZE);


    }

    @Override
    public void onSuccessful(Object data, int type, Map extraData, int count) {
        linearLayoutLightView.setVisibility(View.VISIBLE);
        errorLayout_lightFragment.hide();
        switch (type) {
            //展示轮播图
            case 80009:
                // Only the banner response ends the refresh animation, so the spinner waits for
                // that request whatever the order the others finish in.
                smartRefreshLayout_lightFiction.finishRefresh();
                // The response is serialized and parsed back into typed beans; the same string is
                // what gets cached.
                String bannerJson = JsonUtils.bean2Json(data);
                assignBannersBeanList = JsonUtils.json2ArrayByFastJson(bannerJson, AssignBannersBean.class);
                // An empty response neither overwrites the cache nor clears the carousel, so the
                // previous items stay on screen.
                if (null != assignBannersBeanList && assignBannersBeanList.size() != 0) {
                    MMKVDefaultManager.getInstance().saveLibLightBanner(bannerJson);
                    setBanner(assignBannersBeanList);
                }
                break;
            //光坑好书
            case 80027:
                //控制【换一批】的显示
                if (count <= 6) {
                    textView_lightFictionMasterpiecesChangeIt.setVisibility(View.GONE);
                } else {
                    textView_lightFictionMasterpiecesChangeIt.setVisibility(View.VISIBLE);
                }

                String json = JsonUtils.bean2Json(data);
                sourceBeans = JsonUtils.json2ArrayByFastJson(json, GetBookRecommendInfoBean.class);
                if (null != sourceBeans && sourceBeans.size() != 0) {
                    // Only non-empty results are cached, the same as for the other sections.
                    MMKVDefaultManager.getInstance().saveLightList1(json);
                    intoThePitAdapter.setNewInstance(sourceBeans);//拿到数据更新adapter
                }

                break;
            //好看到变态
            case 80006:
                //控制【换一批】的显示
                if (count <= 6) {
                    textView_goodLookingChangeIt.setVisibility(View.GONE);
                } else {
                    textView_goodLookingChangeIt.setVisibility(View.VISIBLE);
                }
                String json1 = JsonUtils.bean2Json(data);
                goodLookInfoBeans = JsonUtils.json2ArrayByFastJson(json1, GetBookRecommendInfoBean.class);
                if (null != goodLookInfoBeans && goodLookInfoBeans.size() != 0) {
                    MMKVDefaultManager.getInstance().saveLightList2(json1);
                    goodLookingAdapter.setNewInstance(goodLookInfoBeans);//拿到数据更新adapter
                }
                break;
            //单个banner
            case 80007:
                // A null parse leaves the image's visibility as it was; an empty list hides it;
                // otherwise the first item's image is loaded.
                signleBannersBean = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), AssignBannersBean.class);
                if (null != signleBannersBean) {
                    if (signleBannersBean.size() != 0) {
                        imageView_singleBanner.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(signleBannersBean.get(0).imgUrl).into(imageView_singleBanner);
                    } else {
                        imageView_singleBanner.setVisibility(View.GONE);
                    }
                }
                break;
            //人工编辑推荐
            case 800011:
                // This section uses fastBean2Json, and the same string feeds both parsing and the
                // cache.
                String respondString = JsonUtils.fastBean2Json(data);
                if (!TextUtils.isEmpty(respondString)) {
                    List<GetOrangeGirlRecommendBean> orangeGirlRecommendBeans = JsonUtils.json2ArrayByFastJson(respondString, GetOrangeGirlRecommendBean.class);
                    // Every page is appended here, whether it is the first page or a later one.
                    getOrangeGirlRecommendBeanList.addAll(orangeGirlRecommendBeans);
                    // First page: the adapter list is replaced and the cache is updated; later
                    // pages are appended.
                    if (PLANT_GRASS_FOR_YOU_PAGE == 1) {
                        if (null != orangeGirlRecommendBeans && orangeGirlRecommendBeans.size() > 0) {
                            MMKVDefaultManager.getInstance().saveLightList3(respondString);
                        }
                        maoniangRecommendAdapter.setList(orangeGirlRecommendBeans);

                        // A first page of 7 gives 7 % 10 = 7, so the end footer shows and loading
                        // more stops; exactly 10 leaves loading more on. An empty first page gives
                        // 0 % 10 = 0, which also leaves loading more on.
                        if (orangeGirlRecommendBeans.size() % PLANT_GRASS_FOR_YOU_PAGESIZE != 0) {
                            textView_lightFictionIsFooter.setVisibility(View.VISIBLE);
                            smartRefreshLayout_lightFiction.setEnableLoadMore(false);
                        } else {
                            textView_lightFictionIsFooter.setVisibility(View.GONE);
                            smartRefreshLayout_lightFiction.setEnableLoadMore(true);
                        }

                    } else {
                        // Ends the footer's loading state from the onLoadMore call before the new
                        // items are added.
                        smartRefreshLayout_lightFiction.finishLoadMore();
                        maoniangRecommendAdapter.addData(orangeGirlRecommendBeans);
                        if (null != orangeGirlRecommendBeans) {
                            //如果没有更多，显示已经到底了
                            if (orangeGirlRecommendBeans.size() == 0) {
                                textView_lightFictionIsFooter.setVisibility(View.VISIBLE);//已经到底了
                                smartRefreshLayout_lightFiction.setEnableLoadMore(false);

                            } else if (getOrangeGirlRecommendBeanList.size() >= count) {
                                textView_lightFictionIsFooter.setVisibility(View.VISIBLE);//已经到底了
                                //不再继续获取下一页
                                smartRefreshLayout_lightFiction.setEnableLoadMore(false);
                            }
                        }

                    }
                }

                break;
            //今日飙升
            case 8000255:
                // The block is hidden when the response is null or serializes to an empty string;
                // otherwise it is shown before the list is parsed.
                if (null != data && !TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
                    shadowLayoutSoaringList.setVisibility(View.VISIBLE);
                    mSoaringList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), GetBookRecommendInfoBean.class);
                    if (null != mSoaringList && mSoaringList.size() > 0) {
                        // The serialized response is cached only when it parses to at least one
                        // item.
                        MMKVDefaultManager.getInstance().saveLightList0(JsonUtils.bean2Json(data));
                        soaringListQuickAdapter.setNewData(mSoaringList);
                    }

                } else {
                    shadowLayoutSoaringList.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String message, int type, Map extraData) {
        linearLayoutLightView.setVisibility(View.GONE);
        if (null != smartRefreshLayout_lightFiction) {
            // The page counter decides which animation to end: page 1 means a refresh or the first
            // load, a later page means a load-more.
            if (PLANT_GRASS_FOR_YOU_PAGE == 1) {
                smartRefreshLayout_lightFiction.finishRefresh();
            } else {
                smartRefreshLayout_lightFiction.finishLoadMore();
            }
        }

        errorLayout_lightFragment.setFailView(message);
        // Style 1 is the same title color used when scrolled past the carousel, since the content
        // behind it is now hidden.
        if (null != librariesScrollListener)
            librariesScrollListener.scrollChangeTitleColor(1);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (QuickClickUtils.INSTANCE.isFastClick()) {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);
            // The adapter type picks the list to read the book id from and the position extra to
            // send: 28, 5, 6 or 7 for the four sections.
            if (baseQuickAdapter instanceof LibrarySoaringListQuickAdapter) {
                // The size check matters because an adapter can show items a moment before its
                // list field is replaced by a newer response.
                if (null != mSoaringList && mSoaringList.size() > 0 && i < mSoaringList.size()) {
                    //小说id
                    bookId = mSoaringList.get(i).bookId + "";
                }
                intent.putExtra("position", 28);
            } else if (baseQuickAdapter instanceof IntoThePitAdapter) {
                if (null != sourceBeans && sourceBeans.size() > 0 && i < sourceBeans.size()) {
                    //小说id
                    bookId = sourceBeans.get(i).bookId + "";
                }
                intent.putExtra("position", 5);

            } else if (baseQuickAdapter instanceof GoodLookAdapter) {
                if (null != goodLookInfoBeans && goodLookInfoBeans.size() > 0 && i < goodLookInfoBeans.size()) {
                    //小说id
                    bookId = goodLookInfoBeans.get(i).bookId + "";
                }
                intent.putExtra("position", 6);

            } else if (baseQuickAdapter instanceof RecommendedByMaoNiangAdapter) {
                if (null != getOrangeGirlRecommendBeanList && getOrangeGirlRecommendBeanList.size() > 0 && i < getOrangeGirlRecommendBeanList.size()) {
                    //小说id
                    bookId = getOrangeGirlRecommendBeanList.get(i).bookId + "";
                }
                intent.putExtra("position", 7);
            }

            // The id is sent as a string, made by joining the numeric bookId with an empty string.
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        }

    }

    /**
     * Passed on to BannerJumpUtils for both carousel and single-banner clicks; it stays null until
     * setJumpOther is called.
     */
    public BannerJumpListener bannerJump;

    public void setJumpOther(BannerJumpListener bannerJump) {
        this.bannerJump = bannerJump;
    }

    public void setScrollListener(LibrariesScrollListener librariesScrollListener) {
        // Source of every scrollChangeTitleColor call; each call site checks it for null, so it
        // may be set late or never.
        this.librariesScrollListener = librariesScrollListener;
    }

    /**
     * 设置主页面滑动监听与列表项动画监听
     */
    public void setMainFragmentScrollView(HomeContract.MainScrollListener view, HomeContract.LibraryFragmentScrollListener animationView) {
        // Either listener may be null; the scroll handler checks both before each call.
        this.mView = view;
        this.mAnimationView = animationView;
    }

    private void setBanner(List<AssignBannersBean> bannersBeanList) {
        // Stops autoplay, rebuilds the URL list from the given items, creates or updates the
        // adapter, restarts autoplay and rebinds clicks to the given list.
        if (banner_lightFiction != null) {
            banner_lightFiction.stop();
        }

        // The same list instance is cleared and refilled rather than replaced, and the adapter
        // receives it again through setDatas.
        if (null == bannerList) {
            bannerList = new ArrayList<>();
        } else {
            bannerList.clear();
        }
        for (int i = 0; i < bannersBeanList.size(); i++) {
            bannerList.add(bannersBeanList.get(i).imgUrl);
        }
        if (null == bannerImageAdapter) {
            bannerImageAdapter = new MyBannerImageAdapter(bannerList, mContext);
            // The lifecycle observer is added only once, together with the adapter, so repeated
            // calls do not register it again.
            banner_lightFiction.addBannerLifecycleObserver(this).setAdapter(bannerImageAdapter);
            if (null != bannerList && bannerList.size() != 0) {
                // The page-change listener updates the background only when a page is selected, so
                // the first image is loaded here directly.
                GlideLoadUtils.getInstance().glideMyBannerLoad(mContext, bannerList.get(0), imageviewBannerBg);
            }
        } else {
            bannerImageAdapter.setDatas(bannerList);
        }
        if (banner_lightFiction != null) {
            banner_lightFiction.start();
        }
        if (null != bannersBeanList && bannersBeanList.size() > 0) {

            // Replaces the initView click handler with one that reads from the list passed in, so
            // clicks follow the most recent banner data.
            banner_lightFiction.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (position < bannersBeanList.size()) {
                        BannerJumpUtils.getInstance().bannerJump(mContext, bannersBeanList.get(position).jumpId, bannersBeanList.get(position).jumpUrl, bannersBeanList.get(position).imgUrl, bannersBeanList.get(position).jumpName, 14, bannerJump);
                    }
                }
            });
        }
    }

    @OnClick({R.id.imageView_librariesLightFictionclassification,//分类
            R.id.imageView_librariesLightFictionRanking,//排行榜
            R.id.imageView_librariesLightFictionSpecial,//专题
            R.id.imageView_librariesLightFictionCharacter,//格子
            R.id.imageView_singleBanner,
            R.id.imageView_rankChoice,
            R.id.textView_goodLookingChangeIt,
            R.id.textView_lightFictionMasterpiecesChangeIt,
    })
    public void onClick(View view) {
        // Navigation icons open their activities; the other cases jump through the single banner,
        // switch the soaring list, or fetch the next batch of a section.
        switch (view.getId()) {
            case R.id.imageView_librariesLightFictionclassification://分类
                startActivity(new Intent(mContext, ClassificationActivity.class));
                break;
            case R.id.imageView_librariesLightFictionRanking://排行榜
                startActivity(new Intent(mContext, RankingListActivity.class));
                break;
            case R.id.imageView_librariesLightFictionSpecial://专题
                startActivity(new Intent(mContext, SpecialTopicActivity.class));
                break;
            case R.id.imageView_librariesLightFictionCharacter://格子
                startActivity(new Intent(mContext, CharacterListActivity.class));
                break;
            case R.id.imageView_singleBanner:
                // The single-banner jump passes 15 where the carousel passes 14, using the first
                // item only.
                if (null != signleBannersBean && signleBannersBean.size() != 0) {
                    BannerJumpUtils.getInstance().bannerJump(mContext, signleBannersBean.get(0).jumpId, signleBannersBean.get(0).jumpUrl, signleBannersBean.get(0).imgUrl, signleBannersBean.get(0).jumpName, 15, bannerJump);
                }
                break;
            case R.id.imageView_rankChoice:
                // Flips the toggle first and then requests the soaring list with preference 1 when
                // it was selected, or with 2 when it was not; the stored user preference is not
                // changed.
                if (imageViewRankChoice.isSelected()) {//maleList
                    imageViewRankChoice.setSelected(false);
                    BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000255, soaringListPageNum, 10, 1, 18, false);
                } else {
                    imageViewRankChoice.setSelected(true);
                    BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000255, soaringListPageNum, 10, 2, 18, false);
                }
                break;
            case R.id.textView_goodLookingChangeIt:
                // Each tap asks for the next page; the counter only rises until a refresh or a
                // preference event sets it back to 1.
                goodLookingPageNum = goodLookingPageNum + 1;
                BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80006, goodLookingPageNum, 6, 0, 6, false);
                break;
            case R.id.textView_lightFictionMasterpiecesChangeIt:
                // Uses the stored user preference, unlike the good-looking section, which always
                // sends 0.
                lightFictionMasterpiecesPageNum = lightFictionMasterpiecesPageNum + 1;
                BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80027, lightFictionMasterpiecesPageNum, 6, MMKVUserManager.getInstance().getUserPreferenceId(), 5, false);
                break;
        }
    }

    @Override
    public void onRetry() {
        setRefresh(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view so events stop reaching views that ButterKnife no
        // longer holds.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also drops the animation listener so the fragment keeps no reference to it after
        // destruction.
        EventBus.getDefault().unregister(this);
        mAnimationView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent event) {
        switch (event) {
            case REFRESH_LIGHT_SEX_LIST:
                if (null != librariesScrollListener)
                    librariesScrollListener.scrollChangeTitleColor(0);
                //重置----光坑好书
                textViewSexPreference.setText(MMKVUserManager.getInstance().getUserPreferenceId() == 1 ? "男频好书" : "女频好书");
                imageViewRankChoice.setSelected(MMKVUserManager.getInstance().getUserPreferenceId() == 2 ? true : false);
                lightFictionMasterpiecesPageNum = 1;
                soaringListPageNum = 1;
                BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80027, lightFictionMasterpiecesPageNum, 6, MMKVUserManager.getInstance().getUserPreferenceId(), 5, false);
                //重置----今日飙升。
                BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000255, soaringListPageNum, 10, MMKVUserManager.getInstance().getUserPreferenceId(), 18, false);
                break;
        }

    }


}
