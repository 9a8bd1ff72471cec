/*
 * Shows a slider puzzle in a dialog. A background image with a gap and a matching piece are loaded
 * from the server as Base64, and the piece is scaled to the background's displayed size. The user
 * drags the piece with a seek bar, and on release the piece's horizontal position, converted back
 * to image pixels, goes to one of two check endpoints, chosen by an argument. Each result goes to
 * the static mView and to the host's callback, after which the callback is cleared and the dialog
 * dismissed. Requests run through asyncRequest, and their disposables are disposed in
 * onDestroyView.
 */
package com.jaltevan.orangecat.ui.user.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment

import cn.qqtheme.framework.util.LogUtils

import com.bytedance.applog.tracker.Tracker
import com.google.gson.Gson
import com.jaltevan.model.user.UserCheckImageBean
import com.jaltevan.model.user.VerifyPuzzleBean
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams
import com.jaltevan.orangecat.commonlib.network.user.UserHttpService
import com.jaltevan.orangecat.commonlib.network.user.request.UserUrCodeRequest
import com.jaltevan.orangecat.commonlib.view.CustomEmptyView
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper
import com.jaltevan.orangecat.view.HomeContract

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class VerifyPuzzleDialogFragment : DialogFragment() {
    /**
     * Implemented by the host context. success is true only when the check returns code 1, and
     * hint is the message to show the user.
     */
    interface ValidationCodeCallback {
        fun onCodeCallback(success: Boolean, hint: String)
    }

    /**
     * Stays non-null until a result is reported. Every result path calls it once and then nulls
     * it, which is how onDismiss tells whether the dialog closed without a result.
     */
    var mCallback: ValidationCodeCallback? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, mCallback stays null and only mView hears
        // results.
        mCallback = if (context is ValidationCodeCallback) {
            context as ValidationCodeCallback
        } else {
            null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the activity as the dialog's context with the app's dialog style; activity!! throws
        // if the fragment has no activity at this point.
        return Dialog(activity!!, R.style.dialog_style_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_verify_puzzle_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops in-flight load or check requests, so their subscribers never call
        // requireView() after the view is gone.
        if (mReportDisposable != null) {
            mReportDisposable!!.dispose()
        }
        if (mLoadDataDisposable != null) {
            mLoadDataDisposable!!.dispose()
        }
    }

    /**
     * Reports failure when the dialog closes some other way. The result paths report themselves
     * and clear mCallback first, so a success is not undone here. mView is static and is
     * cleared here once the dialog is closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mCallback != null) {
            mView?.verifyFail()
            mCallback!!.onCodeCallback(false, "获取验证码失败")
        }
        mCallback = null
        mView = null
    }

    override fun onStart() {
        super.onStart()
        // Window styling is skipped when the host is missing or finishing.
        if (activity == null || requireActivity().isFinishing) return
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // The transparent background lets only the layout's own drawing show, and the layout spans
        // the full width with height wrapping the content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any value pushed into this subject completes every stream composed with asyncRequest.
     */
    var lifeCyclerSubject: Subject<Int> = PublishSubject.create()
    fun <T : Any?> asyncRequest(): ObservableTransformer<T, T> {
        // The request runs on the IO scheduler and delivers on the main thread, so subscribers may
        // touch views directly.
        return ObservableTransformer { upstream: Observable<T> ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(lifeCyclerSubject)
        }
    }

    private var mLoadDataDisposable: Disposable? = null
    private var mReportDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun loadData() {
        requireView().findViewById<CustomEmptyView>(R.id.customEmptyView_puzzleLayout)
            ?.setEmptyStatus(1)
        failedCount = 2
        val seekBar = requireView().findViewById<AppCompatSeekBar>(R.id.control)
        // The slider stays disabled until both images are shown, so report cannot run while
        // pictureWidth is still 0, which would send x = 0.
        seekBar.isEnabled = false
        val dimensionBackground = resources.getDimensionPixelSize(R.dimen.px_900)
        val dimensionBlock = resources.getDimensionPixelSize(R.dimen.px_450)
        LogUtils.a("lyf@@@", "width$dimensionBackground")
        LogUtils.a("lyf@@@", "height$dimensionBlock")
        val params = BaseRequestParams()
        mLoadDataDisposable = RetrofitHelper.getInstance()
            .createService(UserHttpService::class.java)
            .getUserCheckImage(params)
            .compose(asyncRequest())
            .subscribe({ body: String? ->
                // The background (with the gap) is drawn fitXY, so the piece takes its scale and row.
                val image = Gson().fromJson(body, UserCheckImageBean::class.java).source
                val bg = requireView().findViewById<ImageView>(R.id.puzzle_bg)
                bg.setImageBitmap(bitmap(image.b))
                val piece = bitmap(image.s)
                requireView().findViewById<ImageView>(R.id.puzzle_block).setImageBitmap(piece)
                // Kept for report, which converts the view margin back to image pixels.
                pictureWidth = image.width
                // Example: background shown 900 px wide and image 300 wide gives sx = 3, so a 50
                // px piece becomes 150 px. With sy also 3, an image.y of 40 becomes a top margin
                // of 120.
                val sx = bg.width.toFloat() / image.width
                val sy = bg.height.toFloat() / image.height
                constraintSet.constrainWidth(R.id.puzzle_block, (piece.width * sx).toInt())
                constraintSet.constrainHeight(R.id.puzzle_block, (piece.height * sy).toInt())
                constraintSet.setMargin(R.id.puzzle_block, ConstraintSet.TOP, (image.y * sy).toInt())
                // The same constraintSet, cloned in onViewCreated, is reused by the seek listener,
                // so the size and top margin set here remain when it later changes only the START
                // margin.
                constraintSet.applyTo(requireView().findViewById<View>(R.id.constraint_layout) as ConstraintLayout)
                requireView().findViewById<CustomEmptyView>(R.id.customEmptyView_puzzleLayout)
                    ?.setEmptyStatus(4)
                // 拼图加载完成后允许拖动滑块
                requireView().findViewById<AppCompatSeekBar>(R.id.control).isEnabled = true
            }) { throwable: Throwable ->
                requireView().findViewById<CustomEmptyView>(R.id.customEmptyView_puzzleLayout)
                    ?.setFailView("加载失败")
                // A load failure is final: it reports failure, clears the callback so onDismiss
                // does not report again, and closes the dialog.
                LogUtils.b(throwable.toString())
                if (mView != null) {
                    mView!!.verifyFail()
                }
                if (mCallback != null) {
                    mCallback!!.onCodeCallback(false, "获取验证码失败")
                }
                mCallback = null
                dismiss()
            }


    }

    private var failedCount = 2
    /**
     * Natural pixel width of the server image; 0 until a load succeeds.
     */
    private var pictureWidth = 0

    private fun bitmap(base64: String): Bitmap {
        // Decodes the text to raw bytes with DEFAULT flags, then decodes those bytes as an image.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @SuppressLint("CheckResult")
    private fun report() {
        val controlView = requireView().findViewById<ImageView>(R.id.puzzle_block)
        //向验证区域发送当前控制块横向坐标
        val layoutParams = controlView.layoutParams as ConstraintLayout.LayoutParams
        val bundle = arguments!!
        val phone = bundle.getString(key_phone)
        LogUtils.a("lyf@@@", "marginLeft" + layoutParams.leftMargin.toString())
        val service: Observable<String>
        val bundleVoice = arguments!!
        // key_code_type holds the isSms flag from newInstance, and it picks both the endpoint and
        // the success hint.
        val isSms = bundleVoice.getBoolean(key_code_type)
        val urCodeRequest = UserUrCodeRequest()
        // The phone is sent only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(phone)) {
            urCodeRequest.phone = phone
        }
        // The server checks the block's left margin in the picture's pixels; the seek listener
        // sets it in the view's on each progress change.
        urCodeRequest.x = layoutParams.leftMargin * pictureWidth / requireView().findViewById<ImageView>(R.id.puzzle_bg).width
        // true calls sendPhoneCaptchaCheck; false calls sendPhoneCaptchaVoiceCheck.
        service = if (isSms) {
            RetrofitHelper.getInstance()
                .createService(UserHttpService::class.java)
                .sendPhoneCaptchaCheck(urCodeRequest)
        } else {
            RetrofitHelper.getInstance()
                .createService(UserHttpService::class.java)
                .sendPhoneCaptchaVoiceCheck(urCodeRequest)
        }
        mReportDisposable = service.compose(asyncRequest())
            .subscribe({ responseBody: String? ->
                val bean = Gson().fromJson(
                    responseBody,
                    VerifyPuzzleBean::class.java
                )
                LogUtils.a("@@@", bean?.code.toString())
                // Only code 1 counts as success. An empty body parses to a null bean in Gson and
                // is treated as failure.
                if (bean != null && bean.code == 1) {
                    if (mView != null) {
                        mView!!.verifySuccess()
                    }
                    if (mCallback != null) {
                        mCallback!!.onCodeCallback(
                            true,
                            if (isSms) "获取验证码成功" else "获取验证码成功，请注意接听电话"
                        )
                    }
                } else {
                    if (mView != null) {
                        mView!!.verifyFail()
                    }
                    if (mCallback != null) {
                        mCallback!!.onCodeCallback(false, "获取验证码失败")
                    }
                }
                // Cleared before dismiss, so onDismiss finds it null and does not report a second,
                // failing result.
                mCallback = null
                dismiss()
            }) { throwable: Throwable ->
                LogUtils.b(throwable.toString())
                // Network or parsing errors are reported as a failed check, the same as a non-1
                // code.
                if (mView != null) {
                    mView!!.verifyFail()
                }
                if (mCallback != null) {
                    mCallback!!.onCodeCallback(false, "获取验证码失败")
                }
                mCallback = null
                dismiss()
            }
    }

    private val constraintSet = ConstraintSet()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clone takes the layout's current constraints as the base for every later edit in
        // loadData and the seek listener.
        constraintSet.clone(requireView().findViewById<View>(R.id.constraint_layout) as ConstraintLayout)
        requireView().findViewById<AppCompatSeekBar>(R.id.control)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                var time: Long = 0
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    requireView().findViewById<CustomEmptyView>(R.id.customEmptyView_puzzleLayout)
                        ?.setEmptyStatus(4)
                    //一直移动 移动画布的距离
                    val width =
                        requireView().findViewById<ImageView>(R.id.puzzle_bg).width - requireView().findViewById<ImageView>(
                            R.id.puzzle_bg
                        ).paddingLeft - requireView().findViewById<ImageView>(R.id.puzzle_bg).paddingRight
                    val blockWidth = requireView().findViewById<ImageView>(R.id.puzzle_block).width
                    val max = seekBar.max
                    // Example: track width 900 with no padding, block 150, max 100 and progress 50
                    // give 50 * 750 / 100 = 375. At full progress the block's right edge lands at
                    // 750 + 150 = 900.
                    val bias = progress * (width - blockWidth) / max
                    // This is the margin that report later reads as leftMargin.
                    constraintSet.setMargin(R.id.puzzle_block, ConstraintSet.START, bias)
                    constraintSet.applyTo(requireView().findViewById<View>(R.id.constraint_layout) as ConstraintLayout)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    time = System.currentTimeMillis()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    Tracker.onStopTrackingTouch(seekBar)
                    // Disabling on release means each dialog sends at most one check, and every
                    // result path then dismisses.
                    seekBar.isEnabled = false
                    report()
                }
            })
        // Loading starts only after the clone and listener are in place, because its success path
        // edits the cloned set.
        loadData()
    }

    companion object {
        val key_phone = "key_phone"
        val key_code_type = "key_code_type_sms"
        /**
         * Static, so it holds the view from the latest newInstance call across all instances;
         * onDismiss clears it.
         */
        var mView: HomeContract.PuzzleView? = null

        @JvmStatic
        fun newInstance(
            phone: String,
            isSms: Boolean,
            view: HomeContract.PuzzleView
        ): VerifyPuzzleDialogFragment {
            // Set before the fragment exists, so a later newInstance call replaces the view that
            // any already open dialog reports to.
            mView = view
            val bundle = Bundle()
            bundle.putString(key_phone, phone)
            bundle.putBoolean(key_code_type, isSms)
            val fragment = VerifyPuzzleDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
