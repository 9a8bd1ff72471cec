/*
 * Wraps a themed Dialog in a chainable builder whose setters return the wrapper and reach the
 * dialog through dialogRef, doing nothing once it is cleared. The private dialog field holds it
 * strongly, so the reference stays set while the wrapper is reachable. setContentView has to run
 * before setText, setOnClickListener or setDismissOnClick, since those look ids up in the window's
 * decor view and silently skip any not found. Click handlers report to Tracker before acting.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import java.lang.ref.WeakReference

class DialogWrapper(
    activity: Activity
) {
    private val dialog = Dialog(activity, R.style.dialog_style)
    val dialogRef = WeakReference(dialog)

    fun setContentView(@LayoutRes layoutResId: Int): DialogWrapper {
        dialogRef.get()?.setContentView(layoutResId)
        return this
    }

    fun isShowing(): Boolean {
        // Comparing with true turns a cleared reference into false.
        return dialogRef.get()?.isShowing == true
    }

    fun show() {
        dialogRef.get()?.show()
    }

    fun setCancelable(cancel: Boolean): DialogWrapper {
        dialogRef.get()?.setCancelable(cancel)
        return this
    }

    fun dismiss() {
        dialogRef.get()?.dismiss()
    }

    fun setOnDismissListener(listener: (DialogWrapper) -> Unit): DialogWrapper {
        val c = DismissListenerWrapper(listener)
        val weakRef = WeakReference(c)
        return this
    }

    fun setText(@IdRes id: Int, text: CharSequence): DialogWrapper {
        findViewById<TextView>(id)?.text = text
        return this
    }

    fun setOnClickListener(@IdRes id: Int, listener: (View, DialogWrapper) -> Unit): DialogWrapper {
        // The callback gets the clicked view and this wrapper, so it can update or dismiss the
        // dialog itself.
        findViewById<View>(id)?.setOnClickListener {
            Tracker.onClick(it)
            listener.invoke(it, this)
        }
        return this
    }

    /**
     * Each id gets a listener that only dismisses, replacing any listener an earlier
     * setOnClickListener put on that view.
     */
    fun setDismissOnClick(@IdRes vararg ids: Int): DialogWrapper {
        for (id in ids) {
            findViewById<View>(id)?.setOnClickListener {
                Tracker.onClick(it)
                dismiss()
            }
        }
        return this
    }

    /**
     * Returns null when the dialog, its window or the id is missing.
     */
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return dialogRef.get()?.window?.decorView?.findViewById(id)
    }

    class DismissListenerWrapper(private val listener: (DialogWrapper) -> Unit)
}
