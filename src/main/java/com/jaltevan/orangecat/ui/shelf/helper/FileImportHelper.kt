/*
 * Sends chosen local files to the server for import onto the shelf, adds online books to the
 * bookcase, and fetches last-chapter recommendations. joinShelf filters the caller's selection
 * into a request and hands it to addImports. A successful import marks each file address in
 * sFileMap, which isImported reads and clear resets. Import and bookcase results reach other
 * screens only as EventBus events, while recommendations go to a callback.
 */
package com.jaltevan.orangecat.ui.shelf.helper

import android.content.Context
import com.jaltevan.model.libraries.BookInfo
import com.jaltevan.model.libraries.EventCollection
import com.jaltevan.model.shelf.ImportRequstInfo
import com.jaltevan.model.shelf.LocalBookInfoBean
import com.jaltevan.orangecat.commonlib.network.HttpResult
import com.jaltevan.orangecat.commonlib.network.MySubscriber
import com.jaltevan.orangecat.commonlib.network.RequestManager
import com.jaltevan.orangecat.commonlib.network.SubscriberListener
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddBookCaseRequestBean
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReadMikeRequestBean
import com.jaltevan.orangecat.commonlib.network.shelf.request.ShelfImportBookRequst
import com.jaltevan.orangecat.commonlib.network.user.UserHttpService
import com.jaltevan.orangecat.commonlib.utils.ALiSLS
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ImportEvent
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ShelfEvent
import com.jaltevan.orangecat.ui.readercore.presenter.ReadPresenter
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager
import okhttp3.Interceptor
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class FileImportHelper {

    /**
     * As a RequestManager<UserHttpService>, the companion supplies toSubscribe and getHttpService
     * to the request methods below.
     */
    companion object : RequestManager<UserHttpService>() {
        /**
         * Holds file address to imported flag for the whole process. Entries are only ever written
         * as true, and clear is the only way to reset them.
         */
        val sFileMap = mutableMapOf<String, Boolean>()

        fun joinShelf(
            context: Context?,
            tag: String,
            map: Map<ImportRequstInfo, Boolean>,
            position: Int
        ) {
            val list: MutableList<ImportRequstInfo> = ArrayList()
            val requst = ShelfImportBookRequst()
            // Only entries whose value is true are sent: a map {A: true, B: false} yields a
            // request listing just A. An empty or all-false map still sends a request with an
            // empty list.
            for (next in map.entries) {
                if (next.value) {
                    list.add(next.key)
                }
            }
            requst.localBookList = list
            // position is not sent to the server; it is only echoed back in the success
            // ImportEvent.
            addImports(context, tag, requst, position)
        }

        fun joinInShelf(mBookId: String?, mBookTitle: String?, mPresenter: ReadPresenter) {
            val bean = AddBookCaseRequestBean()
            bean.bookId = mBookId
            mPresenter.addBookCase(bean, object : INetCommCallback<String> {
                override fun onError(code: Int, errDesc: String?) {
                    ToastUtils.showShort("加入书架失败!")
                }

                override fun onResponse(str: String?) {
                    // String?.equals is null-safe, so a null or any other reply skips every step
                    // below without a toast.
                    if (str.equals("success")) {
                        ToastUtils.showShort("加入书架成功")
                        // The in-shelf flag is stored locally before any event goes out, so
                        // listeners reacting to the events below already see the book as shelved.
                        SettingManager.getInstance().setInShelf(mBookId, true)
                        ALiSLS.getInstance()?.bookCollection(mBookId, mBookTitle)
                        EventBus.getDefault().post(RefreshEvent.REFRESH_MY_BOOKSHELF)
                        // The BookInfo attached to this event has only book_id set.
                        val event = ShelfEvent(9)
                        val info = BookInfo()
                        info.book_id = mBookId
                        event.obj = info
                        EventBus.getDefault().post(event)
                        val collection = EventCollection()
                        collection.isCollection = true
                        EventBus.getDefault().post(collection)
                    }
                }
            })
        }

        private fun addImports(
            context: Context?,
            tag: String,
            requst: ShelfImportBookRequst,
            position: Int
        ) {
            this.toSubscribe(
                getHttpService(UserHttpService::class.java)
                    .addShelfLocalBook(requst), MySubscriber<HttpResult<*>>(object : SubscriberListener<Any?> {
                    override fun onFail(errorDesc: String?, requestCode: Int, parm: MutableMap<String, String>?) {
                        ToastUtils.showShort("导入书籍失败哦~")
                        val event = ImportEvent()
                        event.tag = tag
                        event.code = 1
                        event.errorDesc = errorDesc
                        // A failed import posts code 1 with bookLocalId -1, while success posts
                        // code 0.
                        event.bookLocalId = -1
                        EventBus.getDefault().post(event)
                    }

                    override fun onSuccessful(
                        t: Any?,
                        requestCode: Int,
                        parm: MutableMap<String, String>?,
                        total: Int
                    ) {
                        val bean = t as LocalBookInfoBean?
                        val event = ImportEvent()
                        event.tag = tag
                        event.code = 0
                        // When the response body is null, bookLocalId and position keep
                        // ImportEvent's defaults.
                        if (bean != null) {
                            event.bookLocalId = bean.id
                            event.position = position
                        }
                        // ---- 标记已导入 ----
                        requst.localBookList?.forEach { info ->
                            info?.address?.let {
                                sFileMap[it] = true
                            }
                        }
                        // The marks are written before both events are posted, so a file list
                        // reloaded on REFRESH_LOCAL_FILE_LIST already sees the new imports.
                        EventBus.getDefault().post(event)
                        EventBus.getDefault().post(RefreshEvent.REFRESH_LOCAL_FILE_LIST)
                    }
                }, context, 6001, null, false)
            )
        }

        fun getLastChapterBookRecommend(
            context: Context?, readMikeRequestBean: ReadMikeRequestBean,
            iNetCommCallback: INetCommCallback<Any?>?
        ) {
            this.toSubscribe(
                getHttpService(UserHttpService::class.java)
                    .getLastChapterBookRecommend(readMikeRequestBean), MySubscriber<HttpResult<*>>(object : SubscriberListener<Any?> {
                    // On failure only a toast is shown; iNetCommCallback is not called.
                    override fun onFail(errorDesc: String?, requestCode: Int, parm: MutableMap<String, String>?) {
                        ToastUtils.showShort("暂无推荐书籍哦~")
                    }

                    override fun onSuccessful(
                        t: Any?,
                        requestCode: Int,
                        parm: MutableMap<String, String>?,
                        total: Int
                    ) {
                        if (iNetCommCallback != null) {
                            // The result is cast to List<BookInfo> without checking its element
                            // type. With no callback the result is dropped.
                            val defaultBooks = t as List<BookInfo>
                            iNetCommCallback.onResponse(defaultBooks)
                        }
                    }
                }, context, 6007, null, true)
            )
        }

        /** 文件是否已导入 */
        fun isImported(path: String?): Boolean {
            if (path == null) return false
            // A path that was never marked has no entry and reads as false.
            return sFileMap[path] == true
        }

        /**
         * After clear, isImported returns false for every path until a later import succeeds.
         */
        fun clear() = sFileMap.clear()

        override fun setInterceptors(): List<Interceptor>? = null
    }
}
