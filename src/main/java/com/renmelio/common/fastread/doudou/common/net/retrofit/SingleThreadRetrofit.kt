/*
 * Builds a SimpleRetrofit whose RxJava call adapter subscribes every request on one shared thread,
 * so network calls run serially.
 */
package com.renmelio.common.fastread.doudou.common.net.retrofit

import com.jaltevan.orangecat.ui.readercore.basemvp.helper.SimpleRetrofit
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 单线程Retrofit（串行执行）
 */
class SingleThreadRetrofit(schedule: Scheduler = Schedulers.single()): SimpleRetrofit() {

    override fun createSchedulerFactory(): CallAdapter.Factory {
        // Schedulers.single() is one process-wide worker thread, so each call waits for earlier
        // ones instead of running in parallel.
        return RxJava2CallAdapterFactory.createWithScheduler(Schedulers.single())
    }

}
