package com.jaltevan.orangecat.commonlib.network.libraries.request;

/**
 * A list item from the server. createTime is kept as text and never parsed here.
 */
public class GetSubjectListBean {

    /**
     * createTime : 2020-08-26 17:15:25
     * linkUrl : www.baidu.com
     * subjectImage : www.baidu.com
     * subjectName : 干饭人专属专题
     * subjectType : 12
     */

    public String createTime;
    public String linkUrl;
    public String subjectImage;
    public String subjectName;
    public int subjectType;

}
