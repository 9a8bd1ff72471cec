package com.jaltevan.orangecat.advertisement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the connectivity broadcasts that Context.register subscribes to and tells its listener
 * whether a wifi or mobile network is connected now.
 */
class NetBroadcastReceiver(private val listener: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        listener(isNetConnect(getNetWorkState(context)))
    }
}
