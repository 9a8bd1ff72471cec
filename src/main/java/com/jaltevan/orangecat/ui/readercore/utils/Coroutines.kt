package com.jaltevan.orangecat.ui.readercore.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts a background (IO) coroutine in the owner's lifecycle scope, so it is cancelled when the
 * owner is destroyed. The name goes into the coroutine context, where coroutineErrorHandler logs
 * it with any uncaught error.
 */
fun LifecycleOwner.launch(name: String, block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycle.coroutineScope.launch(Dispatchers.IO + CoroutineName(name) + coroutineErrorHandler, block = block)
}

/**
 * Runs the block on the main thread and returns its result.
 */
suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

/**
 * Runs the block on the IO threads and returns its result.
 */
suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
