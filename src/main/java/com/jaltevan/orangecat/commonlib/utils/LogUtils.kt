/*
 * Static helpers that forward to android.util.Log at the debug, error, info, verbose and warn
 * levels. Each level has a full method taking a tag, a message and an optional throwable, plus
 * message-only shortcuts that fill in DEFAULT_TAG and delegate to it. Every full method first
 * checks isPrintLog, which needs isEnable and a non-empty tag and message; isEnable always returns
 * true, so only empty or null text suppresses output. A supplied throwable is logged with the
 * message, otherwise the message is logged alone.
 */
package com.jaltevan.orangecat.commonlib.utils

import android.text.TextUtils
import android.util.Log

/**
 * 日志工具
 *
 */
class LogUtils {

    companion object {
        /**
         * Tag used by every message-only shortcut; since it is non-empty, those calls are filtered
         * only by the message.
         */
        val DEFAULT_TAG = "[Juzimao]"

        /**
         * 判断日志打印的条件是否都已经具备
         */
        private fun isPrintLog(tag: String?, msg: String?): Boolean {
            // TextUtils.isEmpty treats both null and "" as empty, so either one drops the call;
            // whitespace-only text still passes.
            return isEnable() && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)
        }

        /**
         * debug级别的日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun logd(tag: String?, msg: String?, e: Throwable? = null) {
            // Returning here means a throwable passed with an empty or null message is never
            // logged.
            if (!isPrintLog(tag, msg)) {
                return
            }
            // The elvis fallback runs only when e is null, because let returns the Int from Log.d,
            // which is never null, so a throwable never logs twice; msg is non-empty after the
            // guard, so msg?.let always fires then.
            e?.let {
                // Throwable非空时连同异常一起打印
                Log.d(tag, msg, it)
            } ?: msg?.let {
                Log.d(tag, it)
            }
        }

        /**
         * error级别的日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun loge(tag: String?, msg: String?, e: Throwable? = null) {
            if (!isPrintLog(tag, msg)) {
                return
            }
            // also returns e itself, so the fallback below is skipped whenever a throwable is
            // present.
            e?.also {
                Log.e(tag, msg, it)
            } ?: msg?.let {
                Log.e(tag, it)
            }
        }

        /**
         * info级别的日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun logi(tag: String?, msg: String?, e: Throwable? = null) {
            if (!isPrintLog(tag, msg)) {
                return
            }
            e?.also {
                Log.i(tag, msg, it)
            } ?: msg?.let {
                Log.i(tag, it)
            }
        }

        /**
         * verbose级别的日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun logv(tag: String?, msg: String?, e: Throwable? = null) {
            if (!isPrintLog(tag, msg)) {
                return
            }
            e?.also {
                Log.v(tag, msg, it)
            } ?: msg?.let {
                Log.v(tag, it)
            }
        }

        /**
         * warn级别的日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun logw(tag: String?, msg: String?, e: Throwable? = null) {
            if (!isPrintLog(tag, msg)) {
                return
            }
            e?.also {
                Log.w(tag, msg, it)
            } ?: msg?.let {
                Log.w(tag, it)
            }
        }

        /**
         * logd简易打印方法重载
         */
        @JvmStatic
        fun logd(msg: String?, e: Throwable? = null) {
            // A one-argument Kotlin call such as logd("x") resolves to the single-parameter
            // overload below, because Kotlin prefers the candidate that needs no default; this one
            // is reached when a throwable is passed.
            logd(DEFAULT_TAG, msg, e)
        }

        /**
         * loge简易打印方法重载
         */
        @JvmStatic
        fun loge(msg: String?, e: Throwable? = null) {
            loge(DEFAULT_TAG, msg, e)
        }

        /**
         * logi简易打印方法重载
         */
        @JvmStatic
        fun logi(msg: String?, e: Throwable? = null) {
            logi(DEFAULT_TAG, msg, e)
        }

        /**
         * logv简易打印方法重载
         */
        @JvmStatic
        fun logv(msg: String?, e: Throwable? = null) {
            logv(DEFAULT_TAG, msg, e)
        }

        /**
         * logw简易打印方法重载
         */
        @JvmStatic
        fun logw(msg: String?, e: Throwable? = null) {
            logw(DEFAULT_TAG, msg, e)
        }

        /**
         * logd简易的debug日志打印
         */
        @JvmStatic
        fun logd(msg: String?) {
            // Two String arguments select the tag-and-message overload, where e defaults to null.
            logd(DEFAULT_TAG, msg)
        }

        /**
         * loge简易的error日志打印
         */
        @JvmStatic
        fun loge(msg: String?) {
            loge(DEFAULT_TAG, msg)
        }

        /**
         * logi简易的info日志打印
         */
        @JvmStatic
        fun logi(msg: String?) {
            logi(DEFAULT_TAG, msg)
        }

        /**
         * logv简易的verbose日志打印
         */
        @JvmStatic
        fun logv(msg: String?) {
            logv(DEFAULT_TAG, msg)
        }

        /**
         * logw简易的warn日志打印
         */
        @JvmStatic
        fun logw(msg: String?) {
            logw(DEFAULT_TAG, msg)
        }

        /**
         * 是否需要打印日志
         */
        @JvmStatic
        fun isEnable(): Boolean =
            true
    }
}
