/*
 * Manages read-aloud listening for a ReaderBookActivity: it keeps a listening status, shows retry
 * or chapter-end dialogs, and schedules a timed task. Every status change goes through
 * setCurrentStatus, which notifies each registered listener, and isListening is derived from that
 * status. Dialog work is posted to the main thread through submit, and the timer and loading tasks
 * sit in AtomicReference holders so that storing a new task disposes the old one. A
 * WatchVideoListenBook is built on first access; it calls startListen when its ad completes and
 * shows the chapter-end dialog through its second callback.
 */
package com.jaltevan.orangecat.ui.readercore.wapper

import android.app.Dialog
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jaltevan.orangecat.ui.readercore.utils.ThreadPool
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity
import com.jaltevan.orangecat.ui.readercore.bean.ListenAdInfo
import com.jaltevan.orangecat.ui.readercore.dialog.LoadingDialog
import com.jaltevan.orangecat.ui.readercore.dialog.NetInterruptDialog
import com.jaltevan.orangecat.ui.readercore.interfacebehavior.DialogCallback
import com.jaltevan.orangecat.ui.readercore.loader.PageLoader
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager
import com.jaltevan.orangecat.ui.readercore.page.TxtPage
import com.jaltevan.orangecat.ui.readercore.utils.SpeechUtils
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil
import com.jaltevan.orangecat.ui.readercore.utils.WatchVideoListenBook
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * describe: 将语音相关功能全部封装
 */
class SpeechWrapper(private val activity: ReaderBookActivity, private val hideReadBar: () -> Unit) :
    LifecycleObserver {
    /**
     * Status codes held in currentStatus. Only STATUS_IDLE counts as not listening, so the paused
     * and setting states still make isListening true.
     */
    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_SETTING = 4
        const val STATUS_LISTEN_END = 3
        const val STATUS_PAUSE = 5
        const val STATUS_PAUSE_FLIP = 7
    }

    /**
     * Result code that startListen compares with the return value of speech. Any other value shows
     * the "no text" toast.
     */
    private val SPEECH_SUCCESS = 4

    /**
     * Each holder keeps at most one live task. DisposableHelper.set disposes the previous value
     * when it stores a new one, so storing null cancels the pending task.
     */
    private val timerDisposable = AtomicReference<Disposable>()
    private val vipDisposable = AtomicReference<Disposable>()
    private val loadingDisposable = AtomicReference<Disposable>()

    /**
     *  当前倒计时的ID
     */
    var timerCheckedId: Int = R.id.untime
        /**
         * Only setTimer changes this. It records the chosen option even when a negative time
         * cancels the timer.
         */
        private set

    /**
     * Change this only through setCurrentStatus so that listeners see every change.
     */
    private var currentStatus: Int = STATUS_IDLE

    /**
     * 是否正在听书
     */
    val isListening get() = currentStatus != STATUS_IDLE

    private var listenAdInfo: ListenAdInfo? = null
    var pageLoader: PageLoader? = null
        set(value) {
            // The callback is attached before the field is stored. When the view size changes
            // during listening, the earlier pagination is no longer valid, so on the main thread
            // the loading dialog is closed and the retry dialog of type 1 is shown.
            value?.setOnSizeChange() {
                if (isListening) {
                    submit {
                        LogUtils.logd("view 大小改变之前的分页数据无效需要重新加载")
                        dismissLoading()
                        showNetInterruptDialog()
                    }
                }
            }
            field = value
        }

    var videoListenBook: WatchVideoListenBook? = null
        get() {
            // The getter creates the instance on first read and never returns null. That is why
            // the !! in onChapterChange holds.
            if (field == null) {
                field = WatchVideoListenBook(activity, {
                    LogUtils.logd("看广告完成开始听书 currentStatus $currentStatus")
                    startListen()
                }, {
                    val instance = MMKVDefaultManager.getInstance()
                    LogUtils.logd("${instance.getListenBookChapterNum()}章节满停止听书 currentStatus $currentStatus")
                    if (isListening) {
                        // Type 3 has no restart on confirm. The toast is shown whether or not
                        // listening was active.
                        showNetInterruptDialog(3)
                    }
                    ToastUtil.showMessage("${instance.getListenBookChapterNum()}章节听书结束")
                })
            }
            return field
        }

    fun onChapterChange(pos: Int) {
        videoListenBook!!.onChapterChange(pos)
    }

    /**
     * A copy-on-write list lets listeners be added or removed while setCurrentStatus is notifying
     * them, because iteration runs over a snapshot.
     */
    var statusListener: CopyOnWriteArrayList<(SpeechWrapper, Int) -> Unit> =
        CopyOnWriteArrayList<(SpeechWrapper, Int) -> Unit>()

    init {
        // Registering here ties the wrapper to the activity's lifecycle from construction.
        activity.lifecycle.addObserver(this)
    }

    private var speechUtils: SpeechUtils? = null

    private var dialog: NetInterruptDialog? = null

    private fun setCurrentStatus(status: Int) {
        currentStatus = status
        statusListener.forEach {
            it(this, currentStatus)
        }
    }

    /**
     * 弹出对话框
     * @param type 1:可重新开始听书 3:章节满停止听书
     */
    private fun showNetInterruptDialog(type: Int = 1) {
        // Runs on the main thread. The loading dialog and any earlier dialog are closed before the
        // new one replaces the reference.
        submit {
            LogUtils.logd("显示弹窗 2 dialog show:${dialog?.isShowing} type:$type ${Exception()}")
            dismissLoading()
            dialog?.dismiss()
            dialog = NetInterruptDialog.show(activity, type,
                object : DialogCallback {
                    override fun onCancel(dialog: Dialog?) {
                        dialog?.cancel()
                        LogUtils.logd("断网弹窗停止")
                    }

                    override fun onSure(dialog: Dialog?) {
                        dialog?.dismiss()
                        LogUtils.logd("断网弹窗重试 type:$type")
                        // Only type 1 restarts listening when the user confirms.
                        if (type == 1) {
                            startListen()
                        }
                    }
                }
            )
        }
    }

    private var loadingDialog: LoadingDialog? = null

    private fun dismissLoading() {
        LogUtils.logd("隐藏加载弹窗 isShowing:${loadingDialog?.isShowing}")
        // Disposes any pending loading task before the dialog is hidden.
        DisposableHelper.set(loadingDisposable, null)
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    private fun submit(task: () -> Unit): Disposable {
        // Returns the Disposable so the task can be cancelled. The dialog helpers ignore it.
        return ThreadPool.submit(AndroidSchedulers.mainThread(), Runnable { task() })
    }


    /**
     * 开始听书
     */
    fun startListen() {
        val listenAdInfo = listenAdInfo.toString()
        val instance = MMKVUserManager.getInstance()
        LogUtils.logd("开始听书 listenAdInfo：${listenAdInfo}  isUserLogin:${instance.isUserLogin()}")
        val cur = pageLoader?.curPage
        // cur is null when no pageLoader is set, and it is passed on as is.
        val suc = speech(cur)
        if (suc != SPEECH_SUCCESS) {
            LogUtils.logd("无文字信息 isListening:$isListening  currentStatus:$currentStatus")
            ToastUtil.showMessage("无文字信息")
        }
    }

    private fun speech(page: TxtPage?): Int {
        LogUtils.logd("currentStatus :$currentStatus")
        return SPEECH_SUCCESS
    }

    fun onPageChange(count: Int, fromUserFlipPage: Boolean) {
        LogUtils.logd("翻页 count:${count} fromUserFlipPage:${fromUserFlipPage}")
    }


    /**
     * 暂停阅读
     */
    fun pause() {
        // Mapping: STATUS_LISTEN_END (3) becomes STATUS_PAUSE_FLIP (7). Every other status except
        // STATUS_SETTING, including STATUS_IDLE, becomes STATUS_PAUSE (5). STATUS_SETTING is left
        // unchanged and no listener is notified.
        if (currentStatus != STATUS_SETTING) {
            setCurrentStatus(
                if (currentStatus == STATUS_LISTEN_END) STATUS_PAUSE_FLIP
                else STATUS_PAUSE
            )
        }
        LogUtils.logd("暂停阅读 currentStatus $currentStatus")
        // The loading dialog is hidden even when the status stays unchanged.
        dismissLoading()
    }

    private var startTime = 0L
    private var started = false

    /**
     * 恢复阅读
     */
    fun resume() {
        // Only logs the current status and the finish flag.
        LogUtils.logd("恢复阅读 currentStatus $currentStatus finish:$finish")
    }

    private var finish = false

    /*听书定时*/

    /**
     * 设置定时关闭
     */
    fun setTimer(timeminute: Long, @IdRes checkedId: Int) {
        LogUtils.logd("设置定时关闭 ：time:$timeminute")
        this@SpeechWrapper.timerCheckedId = checkedId
        // A negative time cancels any pending timer and schedules nothing.
        if (timeminute < 0) {
            DisposableHelper.set(timerDisposable, null)
        } else {
            LogUtils.logd("定时关闭 ：$timeminute isListening:$isListening  currentStatus:$currentStatus")
            // The delay is converted from minutes to milliseconds. For example, 30 gives 30 * 60 *
            // 1000 = 1,800,000 ms, and 0 gives no delay.
            val res = ThreadPool.submit(AndroidSchedulers.mainThread(), Runnable {
                LogUtils.logd("定时时间已到 ：$timeminute isListening:$isListening  currentStatus:$currentStatus")
            }, timeminute * 60 * 1000)
            // Replacing the holder's value disposes the earlier timer, so only the most recent
            // setting stays scheduled.
            DisposableHelper.set(timerDisposable, res)
        }
    }

}
