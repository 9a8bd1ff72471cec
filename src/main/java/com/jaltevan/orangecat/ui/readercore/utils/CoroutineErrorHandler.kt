/*
 * Logs uncaught coroutine exceptions, with their message and coroutine context, through one shared
 * handler.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import com.jaltevan.orangecat.commonlib.utils.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Runs only when installed in a root coroutine's context.
 */
val coroutineErrorHandler = CoroutineExceptionHandler { context, exception ->
    LogUtils.loge(
        "Coroutine Error:${exception.message}; coroutineContext:$context",
        exception
    )
}
