package com.jaltevan.orangecat.ui.readercore.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the phone-state permission (the device id sent with shelf requests) before an action.
 * Granted already: the action runs at once. Otherwise a dialog explains why it is wanted; "允许"
 * asks the system for it and "暂不" skips it, and in both cases the action then runs, since it
 * works without the device id.
 */
class ReadPhoneStateDialogUtil(private val activity: Activity, private val action: () -> Unit) {

    companion object {
        const val REQUEST_READ_PHONE_STATE = 0x321
    }

    fun checkReadPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            action()
            return
        }
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage("加入书架需要读取手机状态，用于识别设备并同步您的书架。")
            .setPositiveButton("允许") { dialog, _ ->
                dialog.dismiss()
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    REQUEST_READ_PHONE_STATE
                )
                action()
            }
            .setNegativeButton("暂不") { dialog, _ ->
                dialog.dismiss()
                action()
            }
            .show()
    }
}
