package com.jaltevan.orangecat.ui.readercore.service

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams
import com.jaltevan.orangecat.ui.readercore.basemvp.bean.BaseResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 广告业务请求接口
 */
interface AdService {
    /**
     * 广告配置列表
     */
    @POST("ad/adConfigBeanList")
    fun adConfigBeanList(@Body params: BaseRequestParams?): Observable<BaseResult<String>>?

}
