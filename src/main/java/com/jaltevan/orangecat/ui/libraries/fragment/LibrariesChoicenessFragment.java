/*
 * Builds a library home screen from a banner carousel and several recommendation sections: a
 * wind-vane list, two three-column book grids, popular writers, characters and a paged
 * recommendation feed. initData attaches each RecyclerView to its adapter, fills sections from
 * JSON cached in MMKVDefaultManager, then sends one BookNestHttpClient request per section, each
 * tagged with an integer api type. Every response returns through onSuccessful, whose switch on
 * that tag parses, caches and displays the data; failures go to onFail, which shows the error
 * view. Page counters are shared by the click handler, refresh, load-more and the response switch,
 * and decide which batch comes next. Scroll changes are forwarded to the optional listeners set
 * through setScrollListener and setMainFragmentScrollView.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaltevan.model.connector.LibrariesScrollListener;
import com.jaltevan.model.libraries.bookdetails.AssignBannersBean;
import com.jaltevan.model.libraries.bookdetails.AuthorRecommendInfoBean;
import com.jaltevan.model.libraries.bookdetails.GetBookRecommendInfoBean;
import com.jaltevan.model.libraries.bookdetails.GetOrangeGirlRecommendBean;
import com.jaltevan.model.libraries.bookdetails.InsetRecommendInfoBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.CharacterOfTheAdapter;
import com.jaltevan.orangecat.adapter.libraries.GreatPotentialAdapter;
import com.jaltevan.orangecat.adapter.libraries.LibraryWindVaneQuickAdapter;
import com.jaltevan.orangecat.adapter.libraries.MyBannerImageAdapter;
import com.jaltevan.orangecat.adapter.libraries.PlantGrassForYouAdapter;
import com.jaltevan.orangecat.adapter.libraries.PopuplarWritersAdapter;
import com.jaltevan.orangecat.adapter.libraries.TreasureNewBookAdapter;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.interfacebehavior.BannerJumpListener;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.CharacterOfTheActivity;
import com.jaltevan.orangecat.ui.libraries.activity.PopuplarWritersActivity;
import com.jaltevan.orangecat.ui.readercore.guide.NewbieGuide;
import com.jaltevan.orangecat.ui.readercore.guide.core.Builder;
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.GuidePage;
import com.jaltevan.orangecat.ui.readercore.guide.guidemodel.HighLight;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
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

/**
 * 图书馆精选 界面
 */
@SuppressLint("WrongConstant")
public class LibrariesChoicenessFragment extends BaseFragment implements OnItemClickListener, CustomEmptyView.OnRetryListener, HomeContract.WindVaneView {
    @BindView(R.id.smartRefreshLayout_choiceness)
    public SmartRefreshLayout smartRefreshLayout_choiceness;
    @BindView(R.id.nestedScrollView_choiceness)
    public NestedScrollView nestedScrollView_choiceness;
    /**
     * Declared as a FrameLayout despite its field name; the binding succeeds only if the layout's
     * view really is a FrameLayout.
     */
    @BindView(R.id.linearLayput_librariesChoiceness)
    public FrameLayout linearLayput_librariesChoiceness;

    @BindView(R.id.banner_librariesChoiceness)
    public Banner banner_librariesChoiceness;
    /**
     * Background image behind the carousel; setBanner and onPageSelected reload it with the
     * current banner's image URL.
     */
    @BindView(R.id.imageview_bannerBg)
    public ImageView imageviewBannerBg;

    @BindView(R.id.recyclerView_greatPotential)
    public RecyclerView recyclerView_greatPotential;
    @BindView(R.id.textView_greatPotentialChangeIt)
    public TextView textView_greatPotentialChangeIt;

    @BindView(R.id.recyclerView_popularWriters)
    public RecyclerView recyclerView_popularWriters;
    @BindView(R.id.textView_popularWritersMore)
    public TextView textView_popularWritersMore;

    @BindView(R.id.recyclerView_treasureNewBook)
    public RecyclerView recyclerView_treasureNewBook;
    @BindView(R.id.textView_treasureNewBookChangeIt)
    public TextView textView_treasureNewBookChangeIt;

    @BindView(R.id.recyclerView_characterOfThe)
    public RecyclerView recyclerView_characterOfThe;

    @BindView(R.id.recyclerView_choicenessRecommendedByMaoNiang)
    public RecyclerView recyclerView_choicenessRecommendedByMaoNiang;
    @BindView(R.id.textView_isFooter)
    public TextView textView_isFooter;
    /**
     * Error and empty state view: onFail fills it, onSuccessful hides it, its retry callback
     * reaches onRetry, and onLoadMore reads its status.
     */
    @BindView(R.id.errorLayout_libFragment)
    public CustomEmptyView errorLayout_libFragment;
    /**
     * Main content container, shown on every successful response and hidden on any failure.
     */
    @BindView(R.id.linearLayout_choiceView)
    public LinearLayout linearLayoutChoiceView;
    @BindView(R.id.recyclerView_windVane)
    public RecyclerView recyclerViewWindVane;
    @BindView(R.id.textView_windVaneChangeIt)
    public TextView textViewWindVaneChangeIt;
    /**
     * Whole wind-vane section, hidden when the response count is under 4 or the data is empty.
     */
    @BindView(R.id.relativeLayout_windVaneView)
    public RelativeLayout relativeLayoutWindVaneView;
    /**
     * A RelativeLayout despite its name; showGuide reads its on-screen rectangle to place the
     * guide images.
     */
    @BindView(R.id.LinearLayout)
    public RelativeLayout LinearLayout;


    /**
     * All six adapters are created in initData, and the cached-data setters and onSuccessful use
     * them, so they must exist before any data arrives.
     */
    public GreatPotentialAdapter greatPotentialAdapter;
    public PopuplarWritersAdapter popuplarWritersAdapter;
    public TreasureNewBookAdapter treasureNewBookAdapter;
    public CharacterOfTheAdapter characterOfTheAdapter;
    public PlantGrassForYouAdapter plantGrassForYouAdapter;
    public LibraryWindVaneQuickAdapter libraryWindVaneQuickAdapter;
    /**
     * Passed to BannerJumpUtils on each banner click; it stays null until setJumpOther is called.
     */
    public BannerJumpListener bannerJump;

    /**
     * Image URLs of the current banners, rebuilt on every setBanner call; onPageSelected indexes
     * it by page position.
     */
    public ArrayList<String> bannerList;
    /**
     * Every recommendation-feed item received so far, page after page; it supplies the bookId on
     * item clicks, and setRefresh empties it so page 1 starts over.
     */
    public List<GetOrangeGirlRecommendBean> getOrangeGirlRecommendBeans;
    /**
     * Backs the great-potential grid; onItemClick reads it by position, so it is replaced only
     * together with the adapter data.
     */
    public List<GetBookRecommendInfoBean> sourceBeans;
    /**
     * Character list from the 80004 response; the character click listener reads an insetId from
     * it by position.
     */
    public List<InsetRecommendInfoBean.SourceBean> insetRecommendInfoBeanList;
    /**
     * Writer list from the 80003 response; the writer click listener reads userId from it and
     * checks it is non-empty first.
     */
    public List<AuthorRecommendInfoBean.SourceBean> authorRecommendInfosourceList;
    /**
     * Backs the treasure-new-book grid and is replaced together with that adapter's data, so click
     * positions match.
     */
    public List<GetBookRecommendInfoBean> treasureNewBookInfoBeans;
    public MyBannerImageAdapter bannerImageAdapter;
    public LibrariesScrollListener librariesScrollListener;
    /**
     * Told to hide or show when the scroll direction changes; null until setMainFragmentScrollView
     * is called.
     */
    public HomeContract.MainScrollListener mView;
    /**
     * Receives scrollAnimation or scrollStop on each scroll change; onDestroy clears it.
     */
    public HomeContract.LibraryFragmentScrollListener mAnimationView;


    /** 轮播图数据源 */
    public List<AssignBannersBean> assignBannersBean;
    /**
     * Current page of the recommendation feed; 1 means a first load or refresh, and onSuccessful
     * and onFail use it to tell a refresh from a load-more.
     */
    public int page = 1;
    /**
     * Feed page size, also used for the writer and character requests; a first page whose size is
     * not a multiple of it ends paging.
     */
    public final int pageSize = 10;
    /**
     * Page counters for the grids; the change-it clicks increase them and setRefresh resets them
     * to 1.
     */
    public int greatPotentialPageNum = 1;
    public int treasureNewBookPageNum = 1;
    /**
     * Whether mView was last told to show, so it is notified once per direction change rather than
     * on every scroll event.
     */
    public boolean isShow = true;
    /** 风向标热书列表 */
    public List<GetBookRecommendInfoBean> mWindVaneList;
    /** 风向标热书列表页码 */
    public int windVanePageNum = 1;

    public LibrariesChoicenessFragment() {
    }

    @Override
    public void initData() {
        // Runs on the banner before its adapter is attached in setBanner.
        MyScrollSpeedManger.reflectLayoutManager(banner_librariesChoiceness);
        getOrangeGirlRecommendBeans = new ArrayList<>();
        //风向标数据
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Each section gets its layout manager and adapter before the cached data below is
        // applied, since the set methods call the adapters directly.
        recyclerViewWindVane.setLayoutManager(gridLayoutManager);
        recyclerViewWindVane.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_12));
        // The first wind-vane item takes all 3 columns and the rest take one each; with 4 items,
        // item 0 fills row one and items 1 to 3 share row two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        // Starts with no data and passes this fragment, a HomeContract.WindVaneView, so item taps
        // can reach windVaneItenClick.
        libraryWindVaneQuickAdapter = new LibraryWindVaneQuickAdapter(-1, null, this);
        recyclerViewWindVane.setAdapter(libraryWindVaneQuickAdapter);
        //最具潜力
        GridLayoutManager gridLayoutManager_greatPotential = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView_greatPotential.setLayoutManager(gridLayoutManager_greatPotential);
        recyclerView_greatPotential.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_12));
        greatPotentialAdapter = new GreatPotentialAdapter(R.layout.libraries_choiceness_great_potential_item, null);
        recyclerView_greatPotential.setAdapter(greatPotentialAdapter);
        greatPotentialAdapter.setOnItemClickListener(this);


        //人气作家
        LinearLayoutManager linearLayoutManager_popularWriters = new LinearLayoutManager(mContext);
        linearLayoutManager_popularWriters.setOrientation(RecyclerView.VERTICAL);
        recyclerView_popularWriters.setLayoutManager(linearLayoutManager_popularWriters);
        popuplarWritersAdapter = new PopuplarWritersAdapter(R.layout.libraries_choiceness_popuplar_writers_item, null);
        recyclerView_popularWriters.setAdapter(popuplarWritersAdapter);

        // Opens the writer's personal page with userId as a string; taps are ignored until the
        // 80003 response has filled the list.
        popuplarWritersAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (authorRecommendInfosourceList != null && authorRecommendInfosourceList.size() > 0) {
                Intent intent = new Intent(mContext, UserPersonalHomeActivity.class);
                intent.putExtra("mUserId", "" + authorRecommendInfosourceList.get(position).userId);
                startActivity(intent);
            }

        });


        //宝藏新书
        GridLayoutManager gridLayoutManager_treasureNewBook = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView_treasureNewBook.setLayoutManager(gridLayoutManager_treasureNewBook);
        recyclerView_treasureNewBook.addItemDecoration(new ItemOffsetDecoration(mContext, R.dimen.px_12));
        treasureNewBookAdapter = new TreasureNewBookAdapter(R.layout.libraries_choiceness_great_potential_item, null);
        recyclerView_treasureNewBook.setAdapter(treasureNewBookAdapter);
        treasureNewBookAdapter.setOnItemClickListener(this);

        //人物风云
        recyclerView_characterOfThe.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        characterOfTheAdapter = new CharacterOfTheAdapter(R.layout.libraries_choiceness_character_of_the_item, null);
        recyclerView_characterOfThe.setAdapter(characterOfTheAdapter);
        // Opens the character details page with the tapped item's insetId sent as a string.
        characterOfTheAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ArtistDetailsActivity.class);
            intent.putExtra("insetId", "" + insetRecommendInfoBeanList.get(position).insetId);
            startActivity(intent);
        });

        //猫娘推荐
        LinearLayoutManager linearLayoutManager_choicenessRecommendedByMaoNiang = new LinearLayoutManager(mContext);
        linearLayoutManager_choicenessRecommendedByMaoNiang.setOrientation(RecyclerView.VERTICAL);
        recyclerView_choicenessRecommendedByMaoNiang.setLayoutManager(linearLayoutManager_choicenessRecommendedByMaoNiang);
        plantGrassForYouAdapter = new PlantGrassForYouAdapter(R.layout.libraries_choiceness_growing_grass_for_you_item, null);
        recyclerView_choicenessRecommendedByMaoNiang.setAdapter(plantGrassForYouAdapter);
        plantGrassForYouAdapter.setOnItemClickListener(this);

        // Scroll handler that drives three things: showing or hiding the main view, the title
        // colour, and the floating animation.
        nestedScrollView_choiceness.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Positive dy means scrolling down; for example scrollY 120 after 100 gives dy 20,
            // which hides mView once and sets isShow to false until an upward scroll.
            int dy = scrollY - oldScrollY;
            if (dy > 0 && isShow) {
                isShow = false;
                if (null != mView) {
                    mView.mainScroll(false);
                }
            } else if (dy < 0 && !isShow) {
                isShow = true;
                if (null != mView) {
                    mView.mainScroll(true);
                }
            }
            //修改头部文字的颜色

            if (scrollY > banner_librariesChoiceness.getHeight()) {
                if (librariesScrollListener != null) {
                    librariesScrollListener.scrollChangeTitleColor(1);
                }
            } else if (scrollY <= 0) {
                if (librariesScrollListener != null) {
                    librariesScrollListener.scrollChangeTitleColor(0);
                }
            }
            //修改悬浮控件的动画
            if (dy != 0) {
                if (null != mAnimationView) {
                    mAnimationView.scrollAnimation();
                }
            } else {
                if (null != mAnimationView) {
                    mAnimationView.scrollStop();
                }
            }
        });
        banner_librariesChoiceness.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bound check ignores pages that bannerList has no URL for, for example a
                // position left over after a shorter list replaced a longer one.
                if (bannerList != null && bannerList.size() != 0 && position <= bannerList.size() - 1)
                    GlideLoadUtils.getInstance().glideMyBannerLoad(mContext, bannerList.get(position), imageviewBannerBg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /**刷新与加载更多*/
        smartRefreshLayout_choiceness.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next feed page only while the error view reports status 4; otherwise
                // loading ends and the footer is marked as having no more data.
                if (errorLayout_libFragment.getEmptyStatus() == 4) {
                    // The page is increased before the request, so the response reaches
                    // onSuccessful with page above 1 and is appended instead of replacing the
                    // list.
                    page++;
                    smartRefreshLayout_choiceness.setEnableLoadMore(true);
                    BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, LibrariesChoicenessFragment.this, 800010, 4, page, pageSize);


                } else {
                    smartRefreshLayout_choiceness.finishLoadMore().getRefreshFooter().setNoMoreData(true);


                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads every section with isFail false; onRetry uses true.
                setRefresh(false);

            }
        });

        // Cached JSON from an earlier successful response paints each section at once; the network
        // requests below then replace it.
        String strBank = MMKVDefaultManager.getInstance().getLibChoicenessBanner();
        if (!TextUtils.isEmpty(strBank)) {
            assignBannersBean = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getLibChoicenessBanner(), AssignBannersBean.class);
            if (assignBannersBean != null && assignBannersBean.size() != 0) {
                setBanner(assignBannersBean);
            }
        }
        String strGreat = MMKVDefaultManager.getInstance().getGreatPotential();//最具潜力
        if (!TextUtils.isEmpty(strGreat)) {
            sourceBeans = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getGreatPotential(), GetBookRecommendInfoBean.class);
            if (sourceBeans != null && sourceBeans.size() != 0) {
                setGreatPotential(sourceBeans);
            }
        }
        String strTaveBew = MMKVDefaultManager.getInstance().getTreasureBewBook();//宝藏书籍
        if (!TextUtils.isEmpty(strTaveBew)) {
            treasureNewBookInfoBeans = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getTreasureBewBook(), GetBookRecommendInfoBean.class);
            if (treasureNewBookInfoBeans != null && treasureNewBookInfoBeans.size() != 0) {
                setTreasureBewBook(treasureNewBookInfoBeans);
            }
        }
        String strRecom = MMKVDefaultManager.getInstance().getGrowingGrassForYou();
        if (!TextUtils.isEmpty(strRecom)) {
            // Cached feed items go only to the adapter and not into getOrangeGirlRecommendBeans,
            // so until the first 800010 response taps on them show the toast in onItemClick.
            List<GetOrangeGirlRecommendBean> grassForYouBean = JsonUtils.json2ArrayByFastJson(MMKVDefaultManager.getInstance().getGrowingGrassForYou(), GetOrangeGirlRecommendBean.class);
            if (grassForYouBean != null && grassForYouBean.size() != 0) {
                plantGrassForYouAdapter.setList(grassForYouBean);
            }
        }
        // Each request carries an integer api type that onSuccessful switches on to find the
        // section the response belongs to.
        BookNestHttpClient.getInstance().getAssignBanners(mContext, listCompositeDisposable, this, 80001, 1);//轮播图
        //请求风向标热书列表
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000254, windVanePageNum, 4, 0, 17, false);
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80002, treasureNewBookPageNum, 6, 0, 1, false);
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80005, greatPotentialPageNum, 6, 0, 3, false);
        BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, this, 800010, 4, page, pageSize);//橘猫小女仆推荐
        BookNestHttpClient.getInstance().getAuthorRecommendInfo(mContext, listCompositeDisposable, this, 80003, 2, 1, pageSize);//人气作家
        BookNestHttpClient.getInstance().getInsetRecommendInfo(mContext, listCompositeDisposable, this, 80004, 0, 1, pageSize);//人物风云

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops banner autoplay while the fragment is not visible; setBanner starts it again when
        // new data arrives.
        if (null != banner_librariesChoiceness) {
            banner_librariesChoiceness.stop();
        }

    }

    @Override
    public void initView() {
        // Routes the error view's retry action to onRetry, which refreshes every section.
        errorLayout_libFragment.setRetryListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.libraries_choiceness_fragment;
    }


    /**
     * Taps are routed by view id; a change-it tap increases its own page counter before the
     * request so that the next batch is fetched.
     */
    @OnClick({2131297882, 2131297608, 2131297682, 2131297755, 2131297860})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_popularWritersMore://人气作家更多
                startActivity(new Intent(mContext, PopuplarWritersActivity.class)); //跳转到 人气作家界面
                break;
            case R.id.textView_characterOfTheMore://更多角色
                startActivity(new Intent(mContext, CharacterOfTheActivity.class));
                break;
            case R.id.textView_windVaneChangeIt://换一换风向标。
                windVanePageNum++;
                // The response comes back with api type 8000254, so the wind-vane case in
                // onSuccessful updates the section.
                BookNestHttpClient.getInstance().getBookRecommendInfo(mContext, listCompositeDisposable,
                        this, 8000254, 17, 4, windVanePageNum, false);
                break;
            case R.id.textView_greatPotentialChangeIt: //最具潜力 换一换
                greatPotentialPageNum++;
                BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable,
                        this, 80002, greatPotentialPageNum, 6, 0, 1, false);
                break;
            case R.id.textView_treasureNewBookChangeIt: //宝藏新书 换一换
                treasureNewBookPageNum++;
                BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable,
                        this, 80005, treasureNewBookPageNum, 6, 0, 3, false);
                break;

        }
    }

    //传入的数据设置到Adapter中，同时通过Glide来为ImageView对象加载数据
    private void setBanner(List<AssignBannersBean> assignBannersBean) {
        if (null != banner_librariesChoiceness)
            banner_librariesChoiceness.stop();
        bannerList = new ArrayList<>();
        for (int i = 0; i < assignBannersBean.size(); i++) {
            bannerList.add(assignBannersBean.get(i).imgUrl);
        }
        // 创建适配器
        if (null == bannerImageAdapter) {
            // First call only: attaches the adapter to this fragment's lifecycle and loads the
            // first banner image into the background, since no page-change event has fired yet.
            bannerImageAdapter = new MyBannerImageAdapter(bannerList, mContext);
            banner_librariesChoiceness.addBannerLifecycleObserver(this).setAdapter(bannerImageAdapter);
            if (bannerList != null && bannerList.size() != 0)
                GlideLoadUtils.getInstance().glideMyBannerLoad(mContext, bannerList.get(0), imageviewBannerBg);
        } else
            bannerImageAdapter.setDatas(bannerList);
        if (null != banner_librariesChoiceness) {
            banner_librariesChoiceness.start();
        }
        banner_librariesChoiceness.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The handler keeps the list it was given, and the bound check stops a position
                // outside that list from reaching the jump call.
                if (position < assignBannersBean.size()) {
                    // Sends the tapped banner's jump id, URL, image and name, with the fixed
                    // source value 13, to the shared jump helper together with bannerJump.
                    BannerJumpUtils.getInstance().bannerJump(mContext,
                            assignBannersBean.get(position).jumpId,
                            assignBannersBean.get(position).jumpUrl,
                            assignBannersBean.get(position).imgUrl,
                            assignBannersBean.get(position).jumpName, 13, bannerJump);
                }
            }
        });
    }

    private void setGreatPotential(List<GetBookRecommendInfoBean> bookRecommendInfoBeanGreatPotentialList) {
        greatPotentialAdapter.setNewData(bookRecommendInfoBeanGreatPotentialList);
    }

    private void setPopularWriters(List<AuthorRecommendInfoBean.SourceBean> authorRecommendInfosourceList) {
        popuplarWritersAdapter.setList(authorRecommendInfosourceList);
    }

    private void setTreasureBewBook(List<GetBookRecommendInfoBean> bookRecommendInfoBeanTreasureNewBookList) {
        treasureNewBookAdapter.setList(bookRecommendInfoBeanTreasureNewBookList);
    }

    /**
     * Shared by pull-to-refresh and retry: resets the title colour and every page counter to 1,
     * empties the accumulated feed and sends all six section requests again.
     */
    private void setRefresh(boolean isFail) {
        if (librariesScrollListener != null) {
            librariesScrollListener.scrollChangeTitleColor(0);
        }
        page = 1;
        treasureNewBookPageNum = 1;
        greatPotentialPageNum = 1;
        windVanePageNum = 1;
        // Clearing here means the first-page response's addAll starts a new list instead of
        // appending to the old pages.
        if (getOrangeGirlRecommendBeans != null && getOrangeGirlRecommendBeans.size() != 0) {
            getOrangeGirlRecommendBeans.clear();
        }
        BookNestHttpClient.getInstance().getAssignBanners(mContext, listCompositeDisposable, this, 80001, 1);//轮播图
        //请求风向标热书列表
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 8000254, windVanePageNum, 4, 0, 17, false);
        // isFail is passed only to this request; the others always pass false.
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80002, treasureNewBookPageNum, 6, 0, 1, isFail);
        BookNestHttpClient.getInstance().getChoiceBookRecommend(mContext, listCompositeDisposable, this, 80005, greatPotentialPageNum, 6, 0, 3, false);
        BookNestHttpClient.getInstance().getOrangeGirlRecommend(mContext, listCompositeDisposable, this, 800010, 4, page, pageSize);//橘猫小女仆推荐
        BookNestHttpClient.getInstance().getAuthorRecommendInfo(mContext, listCompositeDisposable, this, 80003, 2, 1, pageSize);//人气作家
        BookNestHttpClient.getInstance().getInsetRecommendInfo(mContext, listCompositeDisposable, this, 80004, 0, 1, pageSize);//人物风云

    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // Navigation happens only when QuickClickUtils reports true, so taps it rejects do
        // nothing.
        if (QuickClickUtils.INSTANCE.isFastClick()) {
            // The adapter type decides which list supplies the bookId and which fixed position
            // value, 1, 3 or 4, goes to the details screen.
            if (baseQuickAdapter instanceof GreatPotentialAdapter) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", "" + sourceBeans.get(i).bookId);
                intent.putExtra("position", 1);
                startActivity(intent);
            } else if (baseQuickAdapter instanceof TreasureNewBookAdapter) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", "" + treasureNewBookInfoBeans.get(i).bookId);
                intent.putExtra("position", 3);
                startActivity(intent);
            } else if (baseQuickAdapter instanceof PlantGrassForYouAdapter) {
                // The feed list is empty when only cached items are shown or right after a
                // refresh, so a toast replaces the navigation.
                if (getOrangeGirlRecommendBeans != null && getOrangeGirlRecommendBeans.size() > 0) {
                    Intent intent = new Intent(mContext, BookDetailsActivity.class);
                    intent.putExtra("bookId", "" + getOrangeGirlRecommendBeans.get(i).bookId);
                    intent.putExtra("position", 4);
                    startActivity(intent);

                } else {
                    ToastUtils.showShort("数据出问题啦，刷新重试下叭(U・x・U)");
                }

            }
        }
    }


    @Override
    public void onSuccessful(Object data, int apiType, Map tipMap, int tipCount) {
        // Any successful response, whatever its api type, shows the content and hides the error
        // view.
        linearLayoutChoiceView.setVisibility(View.VISIBLE);
        errorLayout_libFragment.hide();
        switch (apiType) {
            case 80001:
                // Only the banner response ends the refresh animation, even though a refresh sends
                // six requests.
                smartRefreshLayout_choiceness.finishRefresh();
                // The response object is turned back into JSON so that the same string can be
                // parsed into beans and cached for the next initData.
                String strBank = JsonUtils.bean2Json(data);
                if (!TextUtils.isEmpty(strBank)) {
                    assignBannersBean = JsonUtils.json2ArrayByFastJson(strBank, AssignBannersBean.class);
                    // An empty or unparsable list leaves the cache and the carousel as they were.
                    if (assignBannersBean != null && assignBannersBean.size() != 0) {
                        MMKVDefaultManager.getInstance().saveLibChoicenessBanner(strBank);
                        setBanner(assignBannersBean);
                    }
                }
                break;
            case 80002:
                // The change-it button appears only when the total count exceeds one batch of 6;
                // for example tipCount 6 hides it and 7 shows it.
                if (tipCount <= 6) {
                    textView_greatPotentialChangeIt.setVisibility(View.GONE);
                } else {
                    textView_greatPotentialChangeIt.setVisibility(View.VISIBLE);
                }
                String strGreat = JsonUtils.bean2Json(data);
                if (!TextUtils.isEmpty(strGreat)) {
                    List<GetBookRecommendInfoBean> greatList = JsonUtils.json2ArrayByFastJson(strGreat, GetBookRecommendInfoBean.class);
                    if (greatList != null && greatList.size() != 0) {
                        // The field is replaced only for a non-empty list, keeping onItemClick's
                        // indexes in step with the grid.
                        sourceBeans = greatList;
                        MMKVDefaultManager.getInstance().saveGreatPotential(strGreat);
                        setGreatPotential(sourceBeans);
                    }
                }
                break;
            case 80003:
                String strInset = JsonUtils.bean2Json(data);
                if (!TextUtils.isEmpty(strInset)) {
                    authorRecommendInfosourceList = JsonUtils.json2ArrayByFastJson(strInset, AuthorRecommendInfoBean.SourceBean.class);
                    if (authorRecommendInfosourceList != null && authorRecommendInfosourceList.size() != 0) {
                        MMKVDefaultManager.getInstance().savePopularWriters(strInset);
                        setPopularWriters(authorRecommendInfosourceList);
                    }
                }
                break;

            case 80004://人物风云
                // The character list is replaced without any empty check, so an empty response
                // clears the row.
                insetRecommendInfoBeanList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), InsetRecommendInfoBean.SourceBean.class);
                characterOfTheAdapter.setList(insetRecommendInfoBeanList);
                break;
            case 80005://宝藏
                if (tipCount <= 6) {
                    textView_treasureNewBookChangeIt.setVisibility(View.GONE);
                } else {
                    textView_treasureNewBookChangeIt.setVisibility(View.VISIBLE);
                }
                String strTaveBew = JsonUtils.bean2Json(data);
                if (!TextUtils.isEmpty(strTaveBew)) {
                    List<GetBookRecommendInfoBean> treasureList = JsonUtils.json2ArrayByFastJson(strTaveBew, GetBookRecommendInfoBean.class);
                    if (treasureList != null && treasureList.size() != 0) {
                        treasureNewBookInfoBeans = treasureList;
                        MMKVDefaultManager.getInstance().saveTreasureNewBook(strTaveBew);
                        setTreasureBewBook(treasureNewBookInfoBeans);
                    }
                }
                break;
            case 800010://猫娘推荐

                String strRecom = JsonUtils.fastBean2Json(data);
                if (!TextUtils.isEmpty(strRecom)) {
                    List<GetOrangeGirlRecommendBean> grassForYouBean = JsonUtils.json2ArrayByFastJson(strRecom, GetOrangeGirlRecommendBean.class);
                    // Every page is appended to the accumulated list before the first-page check.
                    getOrangeGirlRecommendBeans.addAll(grassForYouBean);
                    // Page 1 replaces the adapter data and the cache, and paging stops when the
                    // count is not a multiple of pageSize; for example 7 % 10 = 7 shows the end
                    // footer, while 10 % 10 = 0 keeps load-more on.
                    if (page == 1) {
                        //猫娘推荐
                        MMKVDefaultManager.getInstance().saveGrowingGrassForYou(strRecom);
                        plantGrassForYouAdapter.setList(grassForYouBean);
                        if (grassForYouBean.size() % pageSize != 0) {
                            textView_isFooter.setVisibility(View.VISIBLE);
                            smartRefreshLayout_choiceness.setEnableLoadMore(false);
                        } else {
                            textView_isFooter.setVisibility(View.GONE);
                            smartRefreshLayout_choiceness.setEnableLoadMore(true);
                        }
                    } else {
                        // Later pages are appended, and paging stops on an empty page or once the
                        // accumulated count reaches tipCount; for example 20 items against
                        // tipCount 20 stops.
                        smartRefreshLayout_choiceness.finishLoadMore();
                        plantGrassForYouAdapter.addData(grassForYouBean);
                        if (grassForYouBean != null) {
                            if (grassForYouBean.size() == 0) {
                                textView_isFooter.setVisibility(View.VISIBLE);
                                smartRefreshLayout_choiceness.setEnableLoadMore(false);
                            } else if (getOrangeGirlRecommendBeans.size() >= tipCount) {
                                textView_isFooter.setVisibility(View.VISIBLE);
                                smartRefreshLayout_choiceness.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                break;
            case 8000254://风向标
                // tipCount under 4 hides the whole section and exactly 4 hides only the change-it
                // button; for example 3 hides everything, 4 shows the list without the button and
                // 9 shows both.
                relativeLayoutWindVaneView.setVisibility(tipCount < 4 ? View.GONE : View.VISIBLE);
                textViewWindVaneChangeIt.setVisibility(tipCount == 4 ? View.GONE : View.VISIBLE);
                // With null or empty data the section is hidden and the method returns early, so
                // the visibility set just above is overridden.
                if (data == null || TextUtils.isEmpty(JsonUtils.bean2Json(data))) {
                    relativeLayoutWindVaneView.setVisibility(View.GONE);
                    return;
                }
                mWindVaneList = JsonUtils.json2ArrayByFastJson(JsonUtils.bean2Json(data), GetBookRecommendInfoBean.class);
                // The adapter and the cache are updated only for a non-empty list.
                if (null != mWindVaneList && mWindVaneList.size() > 0) {
                    MMKVDefaultManager.getInstance().saveWindVaneList(JsonUtils.bean2Json(data));
                    libraryWindVaneQuickAdapter.setNewData(mWindVaneList);
                }
                break;
        }
    }


    @Override
    public void onFail(String msg, int apiType, Map tipMap) {
        linearLayoutChoiceView.setVisibility(View.GONE);
        if (null != smartRefreshLayout_choiceness) {
            // A failure on page 1 ends the refresh animation and a later page ends the load-more
            // animation, so neither stays spinning.
            if (page == 1) smartRefreshLayout_choiceness.finishRefresh();
            else smartRefreshLayout_choiceness.finishLoadMore();
        }
        errorLayout_libFragment.setFailView(msg);
        if (librariesScrollListener != null) {
            // Title colour state 1 is set because the error view replaces the content.
            librariesScrollListener.scrollChangeTitleColor(1);
        }
    }

    @Override
    public void windVaneItenClick(Integer bookId) {
        // Opens book details with the fixed position value 27; a null bookId is ignored.
        if (bookId != null) {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);
            intent.putExtra("bookId", "" + bookId);
            intent.putExtra("position", 27);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner and drops the animation listener, so scroll events after destroy do
        // not reach it.
        if (null != banner_librariesChoiceness) banner_librariesChoiceness.destroy();
        mAnimationView = null;
    }

    @Override
    public void onRetry() {
        // Unlike pull-to-refresh, retry passes true, which affects only the request tagged 80002.
        setRefresh(true);
    }

    public void setJumpOther(BannerJumpListener bannerJump) {
        this.bannerJump = bannerJump;
    }

    /**
     * 滚动监听，修改头部文字的颜色
     */
    public void setScrollListener(LibrariesScrollListener scrollListener) {
        librariesScrollListener = scrollListener;
    }

    /**
     * Both listeners are optional; the scroll handler checks each for null before calling it.
     */
    public void setMainFragmentScrollView(HomeContract.MainScrollListener view, HomeContract.LibraryFragmentScrollListener animationView) {
        mView = view;
        mAnimationView = animationView;
    }


    /**
     * 显示引导页
     */
    private void showGuide() {
        // Marks the first-use guide as shown before building it, so the saved flag is set even if
        // the guide fails to appear.
        MMKVDefaultManager.getInstance().saveFirstUserGuide(false);
        Builder newbieGuide = NewbieGuide.with(getActivity());
        newbieGuide.setLabel("libraries_guide");
        newbieGuide.alwaysShow(true);
        // Two pages share one layout resource, each with an empty highlight rectangle; the first
        // page sets an image in iv and the second shows iv3 and sets an image in iv2.
        newbieGuide.addGuidePage(GuidePage.newInstance()
                .addHighLight(new RectF(), HighLight.Shape.RECTANGLE, 0, null)
                .setLayoutRes(R.layout.libraries_guide)
                .setOnLayoutInflatedListener((view, controller) -> {
                    ImageView iv = (ImageView) view.findViewById(R.id.iv);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iv.getLayoutParams());
                    Rect rect = new Rect();
                    LinearLayout.getGlobalVisibleRect(rect);
                    iv.setImageResource(R.mipmap.ic_guide_libraries_one_online);
                    layoutParams.setMargins(0, 0, 0, 0);
                }))
                .addGuidePage(GuidePage.newInstance()
                .addHighLight(new RectF(), HighLight.Shape.RECTANGLE, 0, null)
                .setLayoutRes(R.layout.libraries_guide)
                .setOnLayoutInflatedListener((view, controller) -> {
                    ImageView iv = (ImageView) view.findViewById(R.id.iv2);
                    ImageView iv_ic = (ImageView) view.findViewById(R.id.iv3);
                    iv_ic.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.ic_guide_libraries_two_online);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iv.getLayoutParams());
                    Rect rect = new Rect();
                    LinearLayout.getGlobalVisibleRect(rect);
                    // Places the top margin 10 px-dimension above the top of the LinearLayout
                    // field's visible rectangle on screen.
                    layoutParams.setMargins(0, rect.top - getActivity().getResources().getDimensionPixelSize(R.dimen.px_10), 0, 0);
                }))
                .show();
    }


}
