package com.jaltevan.orangecat.ui.readercore.basemvp.view;

import com.jaltevan.orangecat.ui.readercore.basemvp.base.IGenrialMvpView;
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult;
import com.jaltevan.orangecat.ui.readercore.bean.ChapterContentBean;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;

/**
 * 获取章节内容接口
 */

public interface IChapterView extends IGenrialMvpView<BaseResult<ChapterContentBean>> {
    /**
     * 简单章节信息
     * @param simpleChapterBean
     */
    void showSimpleChapterInfo(SimpleChapterBean simpleChapterBean);
}
