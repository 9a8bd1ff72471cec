package com.jaltevan.orangecat.advertisement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 当前手机网络,初始
 */
const val NETWORK_NONE: Int = -1

/**
 * 当前手机网络,手机
 */
const val NETWORK_MOBILE = 0

/**
 * 当前手机网络,wifi
 */
const val NETWORK_WIFI = 1

/**
 * 获取当前手机网络状态
 */
fun getNetWorkState(context: Context): Int {
    // A missing or non-ConnectivityManager service is reported as NETWORK_NONE, the same as no
    // network.
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
    val info: NetworkInfo = connectivityManager.activeNetworkInfo ?: return NETWORK_NONE
    // A connected network of any type other than wifi or mobile also yields NETWORK_NONE.
    if (info.isConnected) {
        return when {
            info.type == ConnectivityManager.TYPE_WIFI -> {
                NETWORK_WIFI
            }
            info.type == ConnectivityManager.TYPE_MOBILE -> {
                NETWORK_MOBILE
            }
            else -> {
                NETWORK_NONE
            }
        }
    }
    return NETWORK_NONE
}

/**
 * 注册网络监视者
 */
fun Context.register(listener: (boolean: Boolean) -> Unit) {
    // Only a FragmentActivity is registered; any other Context registers nothing and the listener
    // is never called.
    if (this is FragmentActivity) {
        // A newly added observer is brought up to the current lifecycle state, so onCreate still
        // runs when this is called after creation.
        lifecycle.addObserver(object : LifecycleObserver {
            lateinit var netBroadcastReceiver: BroadcastReceiver

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                netBroadcastReceiver = NetBroadcastReceiver { boolean ->
                    listener(boolean)
                }
                try {
                    registerReceiver(netBroadcastReceiver, intentFilter)
                } catch (e: Exception) {
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestory() {
                try {
                    // Unregisters the same receiver instance created in onCreate.
                    unregisterReceiver(netBroadcastReceiver)
                } catch (e: Exception) {
                }
            }
        })
    }
}

/**
 * 获取当前网络是否连接
 * @param type
 * [ConnectivityManager.TYPE_WIFI] wifi
 * [ConnectivityManager.TYPE_MOBILE] 移动网络
 */
fun isNetConnect(type: Int): Boolean {
    // Decides from the type constant alone, without querying the system.
    return when {
        type == ConnectivityManager.TYPE_WIFI -> {
            true
        }
        type == ConnectivityManager.TYPE_MOBILE -> {
            true
        }
        else -> {
            false
        }
    }
}
