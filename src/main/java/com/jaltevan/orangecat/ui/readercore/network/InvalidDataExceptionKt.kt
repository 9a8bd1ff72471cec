/*
 * Turns any Throwable, including null, into an error code and a display message, reading both from
 * InvalidDataException.
 */
@file:JvmName("InvalidDataExceptionKt")

package com.jaltevan.orangecat.ui.readercore.network

/**
 *  获取错误码，非 InvalidDataException 时为 -2
 */
val Throwable?.code: Int
    get() {
        if (this is InvalidDataException) return code
        return -2
    }

/**
 * 错误码为 -2 时视为网络错误
 */
val Throwable?.isNetErr get() = code == -2

@JvmOverloads
fun Throwable?.message(
    def: String = "网络不给力，请检查网络设置"
): String? = if (this is InvalidDataException) {
    // A null message falls back to the default, as do null receivers and other exception types.
    message ?: def
} else {
    def
}
