/*
 * Keeps one shared map of CustomLiveData channels, reached through get(); each channel is created
 * on its first request and reused afterwards.
 */
package com.jaltevan.orangecat.ui.shelf.livedatabus

import java.util.Locale

class CustomLiveDataBus private constructor() {
    object SingletonHolder {
        val DATA_BUS = CustomLiveDataBus()
    }

    val bus: MutableMap<String, CustomLiveData<Any?>> = HashMap<String, CustomLiveData<Any?>>()
    fun <T> with(target: String, tClass: Class<T>?): CustomLiveData<T>? {
        var key = target
        if (tClass != null) {
            // The key gets the lowercased class simple name, so with("signin", String::class.java)
            // uses "signin_className:string"; a null class keeps the bare target.
            key += "_className:" + tClass.simpleName?.lowercase(Locale.getDefault())
        }
        if (!bus.containsKey(key)) {
            bus[key] = CustomLiveData()
        }
        return bus[key] as CustomLiveData<T>?
    }

    fun with(target: String): CustomLiveData<*>? {
        // Passing Any makes keys end in "_className:any", a different channel from with(target,
        // null).
        return with(target, Any::class.java as Class<Any?>?)
    }

    companion object {
        fun get(): CustomLiveDataBus {
            return SingletonHolder.DATA_BUS
        }
    }
}
