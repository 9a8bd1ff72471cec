/*
 * Shows a web page and turns TXT files downloaded from it into shelf books. initView wires the
 * WebView's download hook and the download list, and registers with WebDownloadManager and
 * EventBus; initData or setSearchText then loads the page. Download callbacks and successful
 * import events all rebuild the list from WebDownloadManager.queryAll on the view's message queue.
 * An import answer is matched by importTag and list position, and its local book id is remembered
 * so the reader can be opened with it. onDestroyView unregisters both and destroys the WebView.
 */
package com.jaltevan.orangecat.ui.shelf.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltevan.model.search.DownloadFileInfo
import com.jaltevan.model.shelf.ImportRequstInfo
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.adapter.shelf.ShelfWebDownloadQuickAdapter
import com.jaltevan.orangecat.commonlib.base.BaseFragment
import com.jaltevan.orangecat.commonlib.utils.MD5Util
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.LocalTxtBookReaderActivity
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ImportEvent
import com.jaltevan.orangecat.ui.shelf.helper.FileImportHelper
import com.jaltevan.orangecat.ui.shelf.listener.DownloadListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.renmelio.ksgb.fastread.doudou.ui.bookshelf.download.manager.WebDownloadManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全网搜书: a web page opened on the given search address, where TXT files found on the web are
 * downloaded through WebDownloadManager. The downloads are listed under the page; a finished one
 * is put on the shelf through FileImportHelper and then opened in the TXT reader. A search text
 * replaces the keyword of the address and loads it again.
 */
class WebImportFragment : BaseFragment(), DownloadListener {
    /**
     * The "url" argument, read in initView; searchUrl reads the arguments again while this is
     * still null.
     */
    var mUrl: String? = null
    /**
     * Null before initView and after onDestroyView; setSearchText checks this to decide whether
     * the text must wait.
     */
    var webview: WebView? = null
    /**
     * Set by setSearchText before the WebView exists; initData loads it in preference to mUrl.
     */
    var pendingSearchText: String? = null
    /**
     * refreshDownloads clears and refills this same list in place, then notifies the adapter it
     * was given to.
     */
    val downloads: MutableList<DownloadFileInfo?> = mutableListOf()
    var downloadAdapter: ShelfWebDownloadQuickAdapter? = null
    var downloadTitle: TextView? = null
    var downloadList: RecyclerView? = null

    /**
     * Local book ids of the files put on the shelf from here, by file path.
     */
    val localBookIds = mutableMapOf<String, Int>()
    /**
     * Sent with each joinShelf request and compared in onImportEvent, so import events of other
     * screens are ignored.
     */
    val importTag = "WebImportFragment"

    companion object {
        /**
         * The address is stored under "url", the key initView and searchUrl read back.
         */
        fun newInstance(url: String?): WebImportFragment {
            val fragment = WebImportFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.shelf_web_import_fragment
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The layout must already be inflated; without a view nothing is wired and the WebView
        // stays null.
        val root = view ?: return
        mUrl = arguments?.getString("url")
        webview = root.findViewById(R.id.webView_import)
        webview?.settings?.javaScriptEnabled = true
        webview?.webViewClient = WebViewClient()
        // A download is taken when the guessed name ends in ".txt" in any case, or the MIME type
        // starts with "text/plain". For example "book.TXT" is queued, while "a.zip" sent as
        // "application/zip" only shows the TXT-only toast.
        webview?.setDownloadListener { url, _, contentDisposition, mimetype, contentLength ->
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
            if (fileName.endsWith(".txt", true) || (mimetype != null && mimetype.startsWith("text/plain"))) {
                WebDownloadManager.instance?.downloadFile(url, contentLength)
                ToastUtils.showShort("已加入下载列表")
            } else {
                ToastUtils.showShort("只能导入TXT文件哦~")
            }
        }
        downloadTitle = root.findViewById(R.id.textView_downloadList)
        downloadList = root.findViewById(R.id.recyclerView_download)
        downloadList?.layoutManager = LinearLayoutManager(context)
        downloadAdapter = ShelfWebDownloadQuickAdapter(R.layout.shelf_web_download_item, downloads)
        downloadList?.adapter = downloadAdapter
        downloadAdapter?.addChildClickViewIds(R.id.textView_downloadBtn)
        // A null row ignores the tap.
        downloadAdapter?.setOnItemChildClickListener { _, _, position ->
            downloads[position]?.let { onDownloadButton(it, position) }
        }
        // Tapping the title shows or hides the list.
        downloadTitle?.setOnClickListener {
            downloadList?.visibility = if (downloadList?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Paired with the unregister calls in onDestroyView.
        WebDownloadManager.instance?.register(this)
        EventBus.getDefault().register(this)
        refreshDownloads()
    }

    /**
     * A waiting search text wins over the plain address; when both are empty no page is loaded.
     */
    override fun initData() {
        val searchText = pendingSearchText
        if (!TextUtils.isEmpty(searchText)) {
            webview?.loadUrl(searchUrl(searchText!!))
        } else if (!TextUtils.isEmpty(mUrl)) {
            webview?.loadUrl(mUrl!!)
        }
    }

    /**
     * Loads the search address with searchText put before its keyword; before the page is shown
     * the text waits for it.
     */
    fun setSearchText(searchText: String?) {
        if (TextUtils.isEmpty(searchText)) return
        if (webview == null) {
            pendingSearchText = searchText
        } else {
            webview?.loadUrl(searchUrl(searchText!!))
        }
    }

    /**
     * The first query parameter is taken as the keyword. The query is rebuilt with the search text
     * and a space put before that parameter's value, and every other parameter is copied
     * unchanged. Example: an address ending in "?q=txt&p=1" with the text "三体" becomes "q=三体
     * txt&p=1", encoded. With no address the result is "", and with no query parameters the
     * address comes back unchanged. A name that repeats keeps only its first value.
     */
    private fun searchUrl(searchText: String): String {
        val url = mUrl ?: arguments?.getString("url") ?: return ""
        val uri = Uri.parse(url)
        val names = uri.queryParameterNames
        val keyName = names.firstOrNull() ?: return url
        val builder = uri.buildUpon().clearQuery()
        for (name in names) {
            val value = uri.getQueryParameter(name)
            builder.appendQueryParameter(name, if (name == keyName) "$searchText $value" else value)
        }
        return builder.build().toString()
    }

    /**
     * A finished download goes on the shelf, and once there opens in the reader; a failed one is
     * downloaded again.
     */
    private fun onDownloadButton(info: DownloadFileInfo, position: Int) {
        // Finished means status 2, or status 1 with a known length that has fully arrived. For
        // example, 1000 of 1000 bytes counts as finished, but a content length of 0 never does.
        val finished = info.download_status == 2 ||
            (info.download_status == 1 && info.content_length > 0 && info.current_length >= info.content_length)
        if (finished) {
            if (!FileImportHelper.isImported(info.file_path)) {
                val request = ImportRequstInfo()
                // Hashing the path gives the same file the same key each time.
                request.hash_key = MD5Util.md5(info.file_path)
                request.local_name = info.file_name
                request.address = info.file_path
                request.file_type = "txt"
                // The row position travels with the request so that onImportEvent can find the
                // download again.
                FileImportHelper.joinShelf(context, importTag, mapOf(request to true), position)
            } else {
                val intent = Intent(context, LocalTxtBookReaderActivity::class.java)
                intent.putExtra("book_path", info.file_path)
                intent.putExtra("book_type", "txt")
                // -1 when the id was not recorded in this fragment's map, which only onImportEvent
                // fills.
                intent.putExtra("book_local_id", localBookIds[info.file_path] ?: -1)
                startActivity(intent)
            }
        } else if (info.download_status == 3) {
            // Restarts with the stored url and length; any other status does nothing.
            WebDownloadManager.instance?.downloadFile(info.url, info.content_length)
        }
    }

    /**
     * Posted to the root view, so callbacks from any thread change the list on the UI thread. The
     * inner check drops a refresh that runs after the view is gone.
     */
    private fun refreshDownloads() {
        val root = view ?: return
        root.post {
            if (view == null) return@post
            downloads.clear()
            WebDownloadManager.instance?.queryAll()?.let { downloads.addAll(it) }
            downloadAdapter?.notifyDataSetChanged()
            downloadTitle?.text = "下载列表(" + downloads.size + ")"
            // An empty list hides both the title and the list; a non-empty one leaves the list as
            // the user toggled it.
            downloadTitle?.visibility = if (downloads.isEmpty()) View.GONE else View.VISIBLE
            if (downloads.isEmpty()) downloadList?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImportEvent(event: ImportEvent) {
        if (importTag == event.tag && event.code == ImportEvent.IMPORT_SUCCESS) {
            // getOrNull gives null for a position outside the current list, and then no id is
            // stored.
            val info = downloads.getOrNull(event.position)
            info?.file_path?.let { localBookIds[it] = event.bookLocalId }
            ToastUtils.showShort("已加入书架")
            refreshDownloads()
        }
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        refreshDownloads()
        // Queued after the refresh, so a new download shows the list even when that refresh had
        // hidden it while it was empty.
        downloadList?.post { downloadList?.visibility = View.VISIBLE }
    }

    /**
     * Every download callback ignores its arguments and rebuilds the whole list.
     */
    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        refreshDownloads()
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        refreshDownloads()
    }

    override fun completed(task: BaseDownloadTask?) {
        refreshDownloads()
    }

    override fun warn(task: BaseDownloadTask?) {
        refreshDownloads()
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        refreshDownloads()
    }

    override fun onSuccessful(result: Any?, requestCode: Int, parm: MutableMap<Any?, Any?>?, total: Int) {
        // This page sends no requests of its own; imports answer through ImportEvent.
    }

    override fun onDestroyView() {
        WebDownloadManager.instance?.unregister(this)
        EventBus.getDefault().unregister(this)
        webview?.destroy()
        // With the view null, a later setSearchText only stores its text.
        webview = null
        super.onDestroyView()
    }
}
