/*
 * Wraps the java.net URL encoder and decoder so that null or empty input returns an empty string
 * instead of reaching the codec.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.utils

import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class EncodeUtils {

    companion object {

        @JvmStatic
        fun urlEncode(s: String?, format: String): String {
            if(TextUtils.isEmpty(s)) return ""
            return URLEncoder.encode(s, format)
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun urlDecode(s: String?, format: String): String {
            // format is a charset name; an unknown name makes the codec throw
            // UnsupportedEncodingException.
            if(TextUtils.isEmpty(s)) return ""
            return URLDecoder.decode(s, format)
        }
    }

}
