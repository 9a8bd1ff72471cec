/*
 * Pairs a cached ad object with its numeric ad type code.
 */
package com.jaltevan.orangecat.ad.manager;

public class AdShowBean {
    public int position; // 具体是哪个广告加载位置
    public int adType; // 广告类型
    public Object object; // 具体是哪个广告data对象
}
