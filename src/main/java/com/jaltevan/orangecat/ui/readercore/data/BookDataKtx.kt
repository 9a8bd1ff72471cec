/*
 * Creates the current BookData from an Intent and keeps only the newest instance. Adds a launch
 * helper that runs a block in the BookData's own coroutine scope, where a non-empty key cancels
 * the earlier job under that key.
 */
package com.jaltevan.orangecat.ui.readercore.data

import android.content.Intent
import com.renmelio.books.fastread.doudou.module.reader.data.TxtBookData
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * For each scope, maps a key to its latest job. The scope's entry is removed once that scope's Job
 * completes.
 */
private val singleCoroutineMap: ConcurrentHashMap<CoroutineScope, ConcurrentHashMap<String, Job>> =
    ConcurrentHashMap()

private val bookDataRef: AtomicReference<BookData> = AtomicReference()

fun createBookData(
    bookReaderActivity: BaseActivity<*>,
    intent: Intent
): BookData {
    // The previous instance is destroyed before the new one replaces it.
    bookDataRef.get()?.destroy()
    val bookData: BookData = TxtBookData(bookReaderActivity)
    bookData.parseIntent(intent)
    bookDataRef.lazySet(bookData)
    return bookData
}

val BookData?.isOurBook: Boolean
    get() {
        val bookData = this ?: return false
        return bookData.bookType == BookDataConst.EXTRA_BOOK_TYPE_NET
    }

// key 非空时，同一 key 下新任务会取消旧任务
fun BookData.launch(
    singleCoroutineKey: String,
    block: suspend CoroutineScope.(book: BookData) -> Unit
) {
    val bookData = this
    val bookBlock: suspend CoroutineScope.() -> Unit = { block(bookData) }
    if (singleCoroutineKey.isEmpty()) {
        launch(block = bookBlock)
    } else {
        var jobMap = singleCoroutineMap[this]
        if (jobMap == null) {
            // This cleanup is registered only if the scope has a Job.
            coroutineContext[Job]?.invokeOnCompletion {
                singleCoroutineMap.remove(this)
            }
            val newMap = ConcurrentHashMap<String, Job>()
            jobMap = singleCoroutineMap.putIfAbsent(this, newMap) ?: newMap
        }
        // The lock keeps the put-and-cancel step atomic among launches on the same map.
        synchronized(jobMap) {
            launch(block = bookBlock).also { job ->
                val oldJob = jobMap.put(singleCoroutineKey, job)
                oldJob?.cancel()
                job.invokeOnCompletion {
                    // The two-argument remove deletes the entry only if this job is still stored
                    // there, so a finishing old job cannot evict its replacement.
                    jobMap.remove(singleCoroutineKey, job)
                }
            }
        }
    }
}
