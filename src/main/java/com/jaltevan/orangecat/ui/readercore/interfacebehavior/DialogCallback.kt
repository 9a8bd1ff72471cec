package com.jaltevan.orangecat.ui.readercore.interfacebehavior

import android.app.Dialog

/**
 * Buttons of the reader's two-button dialogs. Each receives the dialog and must close it itself.
 */
interface DialogCallback {
    fun onCancel(dialog: Dialog?)

    fun onSure(dialog: Dialog?)
}
