/*
 * Provides main-dispatcher coroutine scopes tied to a Lifecycle. coroutineScope caches one shared
 * scope per Lifecycle in concurrentHashMap, while newCoroutineScope builds a fresh, uncached scope
 * on every call.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

internal val concurrentHashMap = ConcurrentHashMap<Lifecycle, LifecycleCoroutineScope>()

val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        var scope = concurrentHashMap[this]
        if (scope == null) {
            scope = (concurrentHashMap[this]
                    ?: LifecycleCoroutineScope(this, SupervisorJob() + Dispatchers.Main).register())
            // putIfAbsent settles races between threads: the scope stored first is the one
            // returned to every caller.
            val oldScope = concurrentHashMap.putIfAbsent(this, scope)
            if (oldScope != null) {
                scope = oldScope
            }
        }
        return scope
    }


val Lifecycle.newCoroutineScope: LifecycleCoroutineScope
    get() = LifecycleCoroutineScope(this, SupervisorJob() + Dispatchers.Main).register()
