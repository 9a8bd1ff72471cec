/*
 * Binds a CoroutineScope to a Lifecycle. The scope is cancelled at once if the lifecycle is
 * already destroyed. Otherwise register() subscribes it as an observer on the main thread, and it
 * is cancelled on destruction. When its job completes, its entry is dropped from the shared scope
 * cache.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 绑定生命周期的协程作用域，生命周期销毁时取消
 */
class LifecycleCoroutineScope(
        val lifecycle: Lifecycle,
        override val coroutineContext: CoroutineContext
) : CoroutineScope, LifecycleObserver {
    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
            concurrentHashMap.remove(this.lifecycle, this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged() {
        // Only DESTROYED compares at or below DESTROYED, so this branch runs only once the
        // lifecycle is destroyed.
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
            concurrentHashMap.remove(lifecycle)
        }
    }

    fun register(): LifecycleCoroutineScope {
        // Observer registration runs on Main. A scope already cancelled in init never starts this
        // block.
        launch(Dispatchers.Main) {
            when {
                lifecycle.currentState >= Lifecycle.State.INITIALIZED -> {
                    lifecycle.addObserver(this@LifecycleCoroutineScope)
                }
                else -> {
                    this@LifecycleCoroutineScope.coroutineContext.cancel()
                    concurrentHashMap.remove(lifecycle, this@LifecycleCoroutineScope)
                }
            }
        }

        // Any completion, including cancellation, removes the cache entry only while it still maps
        // to this scope.
        coroutineContext[Job]?.invokeOnCompletion {
            concurrentHashMap.remove(lifecycle, this)
        }
        return this
    }
}
