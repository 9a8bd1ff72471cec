package com.jaltevan.orangecat.commonlib.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications.
 */
class NotificationsCheckUtil {
    companion object {
        /**
         * False when notifications of the app are switched off in the system settings.
         */
        fun areNotificationsEnabled(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
