package com.jaltevan.orangecat;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 自定义魅族平台的广播接收器
 */
public class MeizuMessageReceiver extends MeizuPushReceiver {
}
