/*
 * Runs work on a shared background pool, delivers results on the main thread and ties the work to
 * an Android lifecycle. load wraps a loader in a lazily started Deferred and registers a
 * CoroutineLifecycleListener, which cancels the Deferred when the owner is destroyed. When the
 * Deferred completes for any reason, the observer is removed on the main thread. Because the start
 * is lazy, the loader runs only once something awaits or starts the Deferred, as then does when it
 * awaits on the main dispatcher and hands the value to block.
 */
package com.jaltevan.orangecat.ui.shelf.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

class CoroutineHelper {

    companion object {
        /**
         * A single pool of two threads named "bg" is shared by every load call.
         */
        val background: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(2, "bg")

        val ui : MainCoroutineDispatcher = Dispatchers.Main


        /***
         * 在后台线程延迟执行 loader，owner 销毁时取消
         * @param owner LifecycleOwner
         * @param loader ()-> T
         */
        fun <T> load(owner: LifecycleOwner, loader: () -> T) : Deferred<T> {
            // With LAZY nothing runs until await() or start(). An exception thrown by loader is
            // held in the Deferred and rethrown from await.
            val deferred = GlobalScope.async(background, start = CoroutineStart.LAZY) { loader() }
            val listener = CoroutineLifecycleListener(deferred)
            owner.lifecycle.addObserver(listener)
            // Once the job is done, the observer is removed on the main thread.
            deferred.invokeOnCompletion {
                // invokeOnCompletion also fires on cancellation and failure, and its handler may
                // run on a background thread, so the removal is posted to ui.
                GlobalScope.launch(ui) { owner.lifecycle.removeObserver(listener) }
            }
            return deferred
        }

        /**
         * await starts a lazy Deferred. If the Deferred was cancelled or failed, await throws
         * inside this launched coroutine and block is not called.
         */
        fun <T> then(deferred: Deferred<out T>, block: (T) -> Unit): Job = GlobalScope.launch(ui) {
            block(deferred.await())
        }
    }


    class CoroutineLifecycleListener(
        val deferred: Deferred<*>
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun cancelCoroutine() {
            // Cancelling a Deferred that has already completed leaves its result unchanged.
            if (!deferred.isCancelled) deferred.cancel()
        }
    }
}
