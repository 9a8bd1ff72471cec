/*
 * Callback receiving either the ad configuration list or a failure message.
 */
package com.jaltevan.orangecat.ad.manager;

import com.jaltevan.orangecat.ui.readercore.bean.ADConfigBean;

import java.util.List;

public interface AdConfigListener {
    void onResponse(List<ADConfigBean> datas);

    void onFail(String msg);
}
