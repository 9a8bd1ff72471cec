/*
 * Presenter that owns a BookService, a BookModel, lists of Rx disposables and Retrofit calls, and
 * slots for several views, and tears all of them down together in detachView. The service is
 * created in the constructor, so it is ready as soon as the presenter exists. initConfig is
 * separate from any network work: it builds a fixed set of four page styles and stores them
 * through SettingManager.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.presenter;

import android.graphics.Color;

import com.jaltevan.model.libraries.BookInfo;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseMvpPresenter;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.BookModel;
import com.jaltevan.orangecat.ui.readercore.basemvp.base.IGenrialMvpView;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper;
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils;
import com.jaltevan.orangecat.ui.readercore.basemvp.view.IChapterView;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterBean;
import com.jaltevan.orangecat.ui.readercore.bean.StyleBean;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.ui.readercore.service.BookService;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 统一控制器
 */

public class BookPresenter extends BaseMvpPresenter {

    /**
     * The view slots are public and are set from outside; detachView nulls all four, so the
     * presenter no longer refers to a detached view.
     */
    public IGenrialMvpView<BaseResult<List<ChapterBean>>> mChapterListView;
    public IGenrialMvpView<BaseResult<List<BookInfo>>> mBookLikeListView;
    public IGenrialMvpView<BaseResult<List<BookInfo>>> mShakeBookListView;
    public IChapterView mChapterView;

    public BookModel       mBookModel    = new BookModel();
    public List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Retrofit calls collected here are cancelled on detach, alongside the disposables in
     * mDisposables.
     */
    public List<Call> mCalls = new ArrayList<>();
    public BookService mBookService;


    public BookPresenter(Subject<Integer> exitSubject) {
        super(exitSubject);
        mBookService = RetrofitHelper.getInstance().createService(BookService.class);
    }

    @Override
    public void detachView() {
        mChapterView = null;
        mChapterListView = null;
        mBookLikeListView = null;
        mShakeBookListView = null;
        mBookModel.cancel();
        Utils.dispose(mDisposables);
        Utils.cancelCall(mCalls);
        super.detachView();
    }

    /**
     * Builds four StyleBean entries and passes them to SettingManager in insertion order. Each
     * style's bg_img_url holds the ARGB int parsed from its own bg_color; for example, "#222222"
     * parses to the opaque colour 0xFF222222.
     */
    public void initConfig() {
        List<StyleBean> mPageStyleList = new ArrayList<>();
        StyleBean styleBeannew1 = new StyleBean();
        styleBeannew1.bg_color = "#F6F2F2";//背景色
        styleBeannew1.title = "背景色2";//背景名称

        // Color.parseColor throws IllegalArgumentException on a malformed string, so bg_color must
        // stay a valid #RRGGBB or #AARRGGBB value.
        styleBeannew1.bg_img_url = Color.parseColor(styleBeannew1.bg_color);
        styleBeannew1.font_color = "#3E3C38";
        styleBeannew1.fuzhu_color = "#666666";//辅助字体颜色
        styleBeannew1.title_color = "#886A66";//TITLE颜色
        styleBeannew1.chose_color = "#3D00CF7A";//选中字体色
        styleBeannew1.gg_chose_color = "2";

        StyleBean styleBeanre3 = new StyleBean();
        styleBeanre3.bg_color = "#EBF8EB";//背景色
        styleBeanre3.title = "背景色3";//背景名称

        styleBeanre3.bg_img_url = Color.parseColor(styleBeanre3.bg_color);
        styleBeanre3.font_color = "#333333";
        styleBeanre3.fuzhu_color = "#333333";//辅助字体
        styleBeanre3.title_color = "#333333";//TITLE颜色
        styleBeanre3.chose_color = "#333333";//选中字体色
        styleBeanre3.gg_chose_color = "2";

        StyleBean styleBeanre4 = new StyleBean();
        styleBeanre4.bg_color = "#222222";//背景色主色
        styleBeanre4.title = "背景色4";//背景名称

        styleBeanre4.bg_img_url = Color.parseColor(styleBeanre4.bg_color);
        styleBeanre4.font_color = "#999999";
        styleBeanre4.fuzhu_color = "#999999";//辅助字体
        styleBeanre4.title_color = "#999999";//TITLE颜色
        styleBeanre4.chose_color = "#999999";//选中字体色
        styleBeanre4.gg_chose_color = "1";

        // This style repeats the colour values of the previous one and differs only in its title.
        StyleBean styleBeanre5 = new StyleBean();
        styleBeanre5.bg_color = "#222222";//背景色主色
        styleBeanre5.title = "背景色5";//背景名称

        styleBeanre5.bg_img_url = Color.parseColor(styleBeanre5.bg_color);
        styleBeanre5.font_color = "#999999";
        styleBeanre5.fuzhu_color = "#999999";//辅助字体
        styleBeanre5.title_color = "#999999";//TITLE颜色
        styleBeanre5.chose_color = "#999999";//选中字体色
        styleBeanre5.gg_chose_color = "1";

        mPageStyleList.add(styleBeannew1);
        mPageStyleList.add(styleBeanre3);
        mPageStyleList.add(styleBeanre4);
        mPageStyleList.add(styleBeanre5);

        SettingManager.getInstance().setPageStyleBean(mPageStyleList);
    }

}
