package com.jaltevan.orangecat.ui.readercore.model

/**
 * 翻页模式
 *
 * SettingManager stores the ordinal, so the order of these values is part of the saved settings;
 * SIMULATION is the default.
 */
enum class PageMode {
    // 仿真
    SIMULATION,
    // 覆盖
    COVER,
    // 平移
    SLIDE,
    // 无动画
    NONE,
    // 上下滚动
    SCROLL
}
