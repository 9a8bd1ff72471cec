package com.jaltevan.orangecat.ui.shelf.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevan.model.shelf.ImportRequstInfo
import com.jaltevan.model.shelf.LocalBookInfoBean
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient
import com.jaltevan.orangecat.commonlib.utils.MD5Util
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ImportEvent
import com.jaltevan.orangecat.ui.shelf.dialog.CoroutineHelper
import com.jaltevan.orangecat.ui.shelf.helper.FileImportHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 本地导入：lists the TXT files found under the external storage folders; the checked ones are
 * imported into the shelf through FileImportHelper. Files already on the shelf (the local books
 * passed in "localbookJson", or imported in this run) are shown as imported and cannot be checked.
 *
 * With "localbookEdit" the screen manages the shelf's local books instead: it lists the books of
 * "localbookJson" with the one at "localbookdelpos" checked, and deletes the checked ones.
 */
class ShelfLocalFileActivity : BaseActivity<Any?>() {
    val importTag = "ShelfLocalFileActivity"
    val permissionRequestCode = 1031
    var isEdit = false
    var localBooks: MutableList<LocalBookInfoBean> = mutableListOf()
    val files: MutableList<LocalFileItem> = mutableListOf()
    val adapter = LocalFileQuickAdapter(files)
    var deletingAddresses: List<String?> = emptyList()

    /**
     * One row: a TXT file found on storage, or in edit mode one local book of the shelf.
     */
    class LocalFileItem(
        val name: String,
        val path: String,
        val info: String,
        val imported: Boolean,
        val localBook: LocalBookInfoBean? = null
    ) {
        var checked = false
    }

    class LocalFileQuickAdapter(data: MutableList<LocalFileItem>) :
        BaseQuickAdapter<LocalFileItem, BaseViewHolder>(R.layout.shelf_local_file_item, data) {
        override fun convert(holder: BaseViewHolder, item: LocalFileItem) {
            holder.setText(R.id.textView_fileName, item.name)
                .setText(R.id.textView_fileInfo, item.info)
            holder.getView<CheckBox>(R.id.checkBox_localFile).apply {
                isEnabled = !item.imported
                isChecked = item.checked || item.imported
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.shelf_local_file_activity
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView() {
        isEdit = intent.getBooleanExtra("localbookEdit", false)
        val json = intent.getStringExtra("localbookJson")
        if (!TextUtils.isEmpty(json)) {
            val list: MutableList<LocalBookInfoBean>? = try {
                Gson().fromJson(json, object : TypeToken<MutableList<LocalBookInfoBean>>() {}.type)
            } catch (e: Exception) {
                null
            }
            list?.let { localBooks = it }
        }
        findViewById<View>(R.id.textView_back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.textView_title)!!.text = if (isEdit) "管理本地书籍" else "本地导入"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_localFile)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = files[position]
            if (!item.imported) {
                item.checked = !item.checked
                adapter.notifyItemChanged(position)
                updateButton()
            }
        }
        findViewById<View>(R.id.textView_importBtn)!!.setOnClickListener { onButtonClick() }
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        if (isEdit) {
            val delPos = intent.getIntExtra("localbookdelpos", -1)
            localBooks.forEachIndexed { index, book ->
                val item = LocalFileItem(
                    book.netName ?: book.local_name ?: "",
                    book.address ?: "",
                    book.address ?: "",
                    false,
                    book
                )
                item.checked = index == delPos
                files.add(item)
            }
            adapter.notifyDataSetChanged()
            showState(if (files.isEmpty()) "书架上没有本地书籍" else null)
            updateButton()
        } else {
            scanFiles()
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            scanFiles()
        }
    }

    /**
     * Looks for TXT files off the main thread and lists them, newest first.
     */
    fun scanFiles() {
        showState("正在查找TXT文件…")
        val roots = mutableListOf<File>()
        Environment.getExternalStorageDirectory()?.let { roots.add(it) }
        getExternalFilesDirs(null).filterNotNull().forEach { roots.add(it) }
        val shelfAddresses = localBooks.mapNotNull { it.address }.toSet()
        CoroutineHelper.then(CoroutineHelper.load(this) { findTxtFiles(roots) }) { found ->
            files.clear()
            found.forEach { file ->
                val path = file.absolutePath
                val imported = FileImportHelper.isImported(path) || shelfAddresses.contains(path)
                files.add(
                    LocalFileItem(
                        file.name,
                        path,
                        sizeText(file.length()) + (if (imported) "  已导入" else "") + "\n" + path,
                        imported
                    )
                )
            }
            adapter.notifyDataSetChanged()
            showState(if (files.isEmpty()) "没有找到TXT文件" else null)
            updateButton()
        }
    }

    private fun findTxtFiles(roots: List<File>): List<File> {
        val found = LinkedHashMap<String, File>()
        for (root in roots) {
            collectTxt(root, 0, found)
        }
        return found.values.sortedByDescending { it.lastModified() }
    }

    private fun collectTxt(dir: File, depth: Int, found: MutableMap<String, File>) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                if (depth < 6) collectTxt(child, depth + 1, found)
            } else if (child.name.endsWith(".txt", true) && child.length() > 0) {
                val key = try {
                    child.canonicalPath
                } catch (e: Exception) {
                    child.absolutePath
                }
                if (!found.containsKey(key)) found[key] = child
            }
        }
    }

    private fun sizeText(bytes: Long): String {
        return when {
            bytes >= 1024 * 1024 -> String.format("%.1fM", bytes / 1024f / 1024f)
            bytes >= 1024 -> String.format("%.1fK", bytes / 1024f)
            else -> "${bytes}B"
        }
    }

    private fun showState(text: String?) {
        val state = findViewById<TextView>(R.id.textView_scanState) ?: return
        state.visibility = if (text == null) View.GONE else View.VISIBLE
        state.text = text
    }

    private fun updateButton() {
        val count = files.count { it.checked && !it.imported }
        val button = findViewById<TextView>(R.id.textView_importBtn) ?: return
        button.text = (if (isEdit) "删除" else "导入书架") + if (count > 0) "($count)" else ""
        button.isEnabled = count > 0
    }

    private fun onButtonClick() {
        val checked = files.filter { it.checked && !it.imported }
        if (checked.isEmpty()) {
            ToastUtils.showShort(if (isEdit) "请选择要删除的书籍" else "请选择要导入的文件")
            return
        }
        if (isEdit) {
            val ids = ArrayList<String>()
            checked.forEach { item -> item.localBook?.let { ids.add("" + it.id) } }
            deletingAddresses = checked.map { it.localBook?.address }
            UserHttpClient.getInstance().localBookShelfDel(this, listCompositeDisposable, this, true, ids)
        } else {
            val map = LinkedHashMap<ImportRequstInfo, Boolean>()
            checked.forEach { item ->
                val info = ImportRequstInfo()
                info.hash_key = MD5Util.md5(item.path)
                info.local_name = item.name.substring(0, item.name.length - ".txt".length)
                info.address = item.path
                info.file_type = "txt"
                map[info] = true
            }
            FileImportHelper.joinShelf(this, importTag, map, -1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImportEvent(event: ImportEvent) {
        // Only the imports started here; FileImportHelper has already told a failure.
        if (importTag == event.tag && event.code == ImportEvent.IMPORT_SUCCESS) {
            ToastUtils.showShort("已导入书架")
            finish()
        }
    }

    override fun onSuccessful(t: Any?, requestCode: Int, parm: MutableMap<Any?, Any?>?, total: Int) {
        if (requestCode == 6002) {
            deletingAddresses.forEach { it?.let { address -> FileImportHelper.sFileMap.remove(address) } }
            ToastUtils.showShort("删除成功")
            EventBus.getDefault().post(ImportEvent(ImportEvent.DELETE_IMPORT_SUUCESS))
            EventBus.getDefault().post(RefreshEvent.REFRESH_LOCAL_FILE_LIST)
            finish()
        }
    }

    override fun onFail(errorCode: String?, reqId: Int, errorMap: MutableMap<Any?, Any?>?) {
        if (reqId == 6002) {
            ToastUtils.showShort(if (TextUtils.isEmpty(errorCode)) "删除失败" else errorCode)
            EventBus.getDefault().post(ImportEvent(ImportEvent.DELETE_IMPORT_FAILURE))
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
