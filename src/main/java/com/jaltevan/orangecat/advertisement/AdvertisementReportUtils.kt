/*
 * Reports one ad event three ways: a log line, a report bean sent through UserHttpClient with the
 * activity, and an event sent to ALiSLS.
 */
package com.jaltevan.orangecat.advertisement

import android.app.Activity

import com.jaltevan.orangecat.commonlib.network.advertisement.request.ReprotAdvertisementRequestBean
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient
import com.jaltevan.orangecat.commonlib.utils.ALiSLS
import com.jaltevan.orangecat.commonlib.utils.LogUtils

class AdvertisementReportUtils{
    companion object{
        fun reportAdvertisement(activity: Activity,
                                ad_type: Int,
                                ad_position: Int,
                                pv_uv_page_type: String) {

            // The provider and request-kind text in this log line is fixed, and only the passed
            // type and position change.
            LogUtils.logi("pVUVAd", "请求方式：" + AdConstantConfig.AD_REQUEST + "  " + "广告商：最后一层保底广告-头条(模板渲染)" + "  " + "广告类型：" + ad_type + "  " + "广告位置：" + ad_position)

            val bean = ReprotAdvertisementRequestBean()
            bean.ad_position = ad_position
            bean.ad_type = ad_type
            bean.pv_uv_page_type = pv_uv_page_type
            UserHttpClient.getInstance().saveAdReport(activity, bean)

            // The call is skipped when getInstance returns null. Type and position are sent as
            // strings.
            ALiSLS.getInstance()?.sendAd("${ad_type}", "${ad_position}", pv_uv_page_type)
        }
    }

}
