/*
 * Holds a single constant whose value is the key name AD_POSITION.
 */
package com.jaltevan.orangecat.ad.manager;

/**
 * 广告位置数据的键名
 */
public class AdUnit {
    public static final String AD_POSITION = "AD_POSITION";
}
