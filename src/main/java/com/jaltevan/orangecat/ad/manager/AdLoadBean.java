/*
 * Serializable pair holding one ad type code and its position id.
 */
package com.jaltevan.orangecat.ad.manager;

import java.io.Serializable;

/**
 * 封装广告bean类
 */
public class AdLoadBean implements Serializable {
    public int adType; // 广告类型
    public String adPositionId; // 广告位id
}
