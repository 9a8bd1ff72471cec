package com.jaltevan.orangecat.commonlib.network.user.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so adding or removing a field changes the computed one and breaks
 * reading instances serialized before the change.
 */
public class UserAddChapterInfoRequest extends BaseRequestParams implements Serializable {

    public String bookId;
    /// 是否是草稿
    public int bookState;
    /// 章纲id，不传代表新增章纲，传递修改
    public String contentId;
    public String content;
    /// 创建时间 内容
    /// content= {"list":[{"content":"<span style=\"font-size: 18px; line-height: 34px; color: rgb(51, 51, 51);\">这是发布内容</span>","toJS":true}],"top":true,"clear":false}
    /// 创建时间 摘要
    /// abstract= "这是发布内容 、摘要内容"
    public String contentType;
    public String draftId;
    // 是否收费 0否1是
    public String isFree;
    public int sort;
    public String title;
    public int type;
    public int uploadStatus;
    public String volumeId;
    public String volumeTitle;
    public String wordsCount;

}
