package com.jaltevan.orangecat.commonlib.utils.statusbar;

/**
 * class function: 集中控制是否显示Bugly打印信息 用于开发调试
 */

public interface SwitchBehavior {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant.
     */
    boolean BUGLY_LOG = true;
}
