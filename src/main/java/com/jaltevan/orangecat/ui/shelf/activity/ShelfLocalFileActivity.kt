/*
 * Shows the shelf's local books as a checkable list and deletes the checked ones through the
 * server. initView parses the intent's JSON into localBooks and wires the list and buttons, and
 * initData turns each book into a row, so the rows depend on initView having run first. Tapping a
 * row flips its checked flag and recounts the delete button. Deleting sends the checked books' ids
 * and remembers their addresses; the answer with code 6002 either clears those addresses from
 * FileImportHelper.sFileMap, posts refresh events and closes the screen, or shows the error and
 * posts a failure event.
 */
package com.jaltevan.orangecat.ui.shelf.activity

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevan.model.shelf.LocalBookInfoBean
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.readercore.basemvp.event.ImportEvent
import com.jaltevan.orangecat.ui.shelf.helper.FileImportHelper
import org.greenrobot.eventbus.EventBus

/**
 * Manages the shelf's local books: it lists the books of "localbookJson" with the one at
 * "localbookdelpos" checked, and deletes the checked ones.
 */
class ShelfLocalFileActivity : BaseActivity<Any?>() {
    var localBooks: MutableList<LocalBookInfoBean> = mutableListOf()
    /**
     * The adapter is built on this same list, so rows added here appear after a notify, and click
     * positions index it directly.
     */
    val files: MutableList<LocalFileItem> = mutableListOf()
    val adapter = LocalFileQuickAdapter(files)
    /**
     * Captured when delete is tapped and read when the answer arrives; a row without a book or
     * address contributes null.
     */
    var deletingAddresses: List<String?> = emptyList()

    /**
     * One row: one local book of the shelf.
     */
    class LocalFileItem(
        val name: String,
        val info: String,
        val localBook: LocalBookInfoBean? = null
    ) {
        // The state lives on the item, not the view, so convert can redraw a reused row correctly.
        var checked = false
    }

    class LocalFileQuickAdapter(data: MutableList<LocalFileItem>) :
        BaseQuickAdapter<LocalFileItem, BaseViewHolder>(R.layout.shelf_local_file_item, data) {
        override fun convert(holder: BaseViewHolder, item: LocalFileItem) {
            holder.setText(R.id.textView_fileName, item.name)
                .setText(R.id.textView_fileInfo, item.info)
            // Set on every bind because view holders are reused and would otherwise keep another
            // row's check.
            holder.getView<CheckBox>(R.id.checkBox_localFile).isChecked = item.checked
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.shelf_local_file_activity
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView() {
        val json = intent.getStringExtra("localbookJson")
        if (!TextUtils.isEmpty(json)) {
            // Unparseable JSON is caught, and a null result is ignored, so localBooks stays empty
            // and the empty state appears.
            val list: MutableList<LocalBookInfoBean>? = try {
                Gson().fromJson(json, object : TypeToken<MutableList<LocalBookInfoBean>>() {}.type)
            } catch (e: Exception) {
                null
            }
            list?.let { localBooks = it }
        }
        findViewById<View>(R.id.textView_back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.textView_title)!!.text = "管理本地书籍"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_localFile)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Only the tapped row is redrawn; the button label is then recounted from all rows.
        adapter.setOnItemClickListener { _, _, position ->
            val item = files[position]
            item.checked = !item.checked
            adapter.notifyItemChanged(position)
            updateButton()
        }
        findViewById<View>(R.id.textView_importBtn)!!.setOnClickListener { onButtonClick() }
    }

    override fun initData() {
        // The default of -1 matches no index, so no row starts checked; the shelf's long press
        // passes 0, which checks the first row.
        val delPos = intent.getIntExtra("localbookdelpos", -1)
        localBooks.forEachIndexed { index, book ->
            val item = LocalFileItem(
                book.netName ?: book.local_name ?: "",
                book.address ?: "",
                book
            )
            item.checked = index == delPos
            files.add(item)
        }
        adapter.notifyDataSetChanged()
        showState(if (files.isEmpty()) "书架上没有本地书籍" else null)
        updateButton()
    }

    private fun showState(text: String?) {
        val state = findViewById<TextView>(R.id.textView_scanState) ?: return
        state.visibility = if (text == null) View.GONE else View.VISIBLE
        state.text = text
    }

    private fun updateButton() {
        val count = files.count { it.checked }
        val button = findViewById<TextView>(R.id.textView_importBtn) ?: return
        // With two rows checked the label reads "删除(2)"; with none it reads "删除" and the button is
        // disabled.
        button.text = "删除" + if (count > 0) "($count)" else ""
        button.isEnabled = count > 0
    }

    private fun onButtonClick() {
        val checked = files.filter { it.checked }
        if (checked.isEmpty()) {
            ToastUtils.showShort("请选择要删除的书籍")
            return
        }
        val ids = ArrayList<String>()
        // Ids are sent as strings, so an id of 12 becomes "12"; rows without a book add no id.
        checked.forEach { item -> item.localBook?.let { ids.add("" + it.id) } }
        deletingAddresses = checked.map { it.localBook?.address }
        // The answer arrives in onSuccessful or onFail below, both of which act only on request
        // code 6002.
        UserHttpClient.getInstance().localBookShelfDel(this, listCompositeDisposable, this, true, ids)
    }

    override fun onSuccessful(t: Any?, requestCode: Int, parm: MutableMap<Any?, Any?>?, total: Int) {
        if (requestCode == 6002) {
            // Null addresses are skipped; the others are removed as keys from the import helper's
            // file map.
            deletingAddresses.forEach { it?.let { address -> FileImportHelper.sFileMap.remove(address) } }
            ToastUtils.showShort("删除成功")
            EventBus.getDefault().post(ImportEvent(ImportEvent.DELETE_IMPORT_SUUCESS))
            // BookShelfFragment reloads its local file list on this event.
            EventBus.getDefault().post(RefreshEvent.REFRESH_LOCAL_FILE_LIST)
            finish()
        }
    }

    override fun onFail(errorCode: String?, reqId: Int, errorMap: MutableMap<Any?, Any?>?) {
        if (reqId == 6002) {
            // A non-empty errorCode is shown as the message text itself.
            ToastUtils.showShort(if (TextUtils.isEmpty(errorCode)) "删除失败" else errorCode)
            EventBus.getDefault().post(ImportEvent(ImportEvent.DELETE_IMPORT_FAILURE))
        }
    }
}
