/*
 * Turns an object into form-style key/value pairs: Gson serializes it to a JSON tree, and the
 * top-level fields of each object are flattened into pairs. StringConverter joins the pairs into
 * one "k=v&k=v" string, URL-encoding both sides when encode is set. RequestBodyConverter adds the
 * same pairs to an OkHttp FormBody. For GET requests, ObjConverterInterceptor reads the query
 * parameter named by PLACEHOLDER, removes it, and re-adds each of its pairs as a separate query
 * parameter. Its encode flag decides whether those pieces are decoded first, so it parses strings
 * built with the same flag.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.factory

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.net.URLDecoder
import java.net.URLEncoder

typealias KeyValue = Pair<String, String>

/**
 * URLEncoder uses form encoding, so a space becomes "+"; decode below reverses it.
 */
fun String.encode(): String {
    return URLEncoder.encode(this, "utf-8")
}

fun String.decode(): String {
    return URLDecoder.decode(this, "utf-8")
}

class FormObjConverterFactory(
    private val gson: Gson,
    private val encode: Boolean
) :
    Converter.Factory() {

    companion object {
        const val PLACEHOLDER = "placeholder"

        @JvmStatic
        fun create(gson: Gson, encode: Boolean): FormObjConverterFactory {
            return FormObjConverterFactory(gson, encode)
        }

        @JvmStatic
        fun create(encode: Boolean): FormObjConverterFactory {
            return create(Gson(), encode)
        }
    }

    // 把对象的 json 结构展开为键值对列表，数组会逐个展开
    private fun buildKV(
        element: JsonElement,
        list: MutableList<KeyValue> = ArrayList()
    ): MutableList<KeyValue> {
        // Array elements recurse into the same list, so nested arrays flatten into one list and
        // repeated keys are kept in order. A bare primitive adds nothing. Example:
        // {"a":1,"b":{"c":2}} gives ("a","1") and ("b","{\"c\":2}").
        if (element is JsonArray) {
            element.forEach {
                buildKV(it, list)
            }
        } else if (element is JsonObject) {
            element.entrySet().forEach {
                list.add(it.key to getValue(it.value))
            }
        }
        return list
    }

    private fun getValue(element: JsonElement): String {
        // A primitive yields its raw text, so a string field gives x rather than "x". JsonNull and
        // nested objects or arrays yield their JSON text.
        return if (element.isJsonPrimitive) {
            element.asString
        } else {
            element.toString()
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        parameterAnnotations.forEach {
        }
        return null
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        annotations.forEach {
        }
        return null
    }

    private class StringConverter(private val factory: FormObjConverterFactory) :
        Converter<Any, String> {
        override fun convert(value: Any): String? {
            val builder = StringBuilder()
            factory.buildKV(factory.gson.toJsonTree(value)).forEach {
                if (factory.encode) {
                    // Encoding both sides keeps any "&" or "=" inside a key or value from
                    // splitting the pair when the interceptor parses the string.
                    builder.append("${it.first.encode()}=${it.second.encode()}&")
                } else {
                    builder.append("${it.first}=${it.second}&")
                    LogUtils.logd("wcy_kuaiyou", "${it.first}=${it.second}&")
                }
            }
            // This drops the trailing "&". With no pairs, the result is an empty string.
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString()
        }
    }

    private class RequestBodyConverter(private val factory: FormObjConverterFactory) :
        Converter<Any, RequestBody> {
        override fun convert(value: Any): RequestBody? {
            // FormBody.Builder.add encodes names and values itself, so the encode flag is not
            // consulted here.
            val builder = FormBody.Builder()
            factory.buildKV(factory.gson.toJsonTree(value))
                .forEach {
                    builder.add(
                        it.first,
                        it.second
                    )
                }
            return builder.build()
        }
    }

    // 把 GET 请求中 placeholder 参数的内容拆分为独立的查询参数
    class ObjConverterInterceptor(val encode: Boolean) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // Requests with any other method, or without the placeholder parameter, proceed
            // unchanged.
            if (request.method() == "GET") {
                request.url().queryParameter(PLACEHOLDER)?.let {
                    val newUri = request.url().newBuilder()
                    newUri.removeAllQueryParameters(PLACEHOLDER)
                    // Empty pieces are skipped; any other piece must contain "=", or kvs[1] throws.
                    // Only the first "=" splits a piece; with encode on, "&" and "="
                    // inside keys or values arrive percent-encoded, so they don't split here.
                    it.split("&").filter { it.isNotEmpty() }.forEach {
                        val kvs = it.split("=", limit = 2)
                        if (encode) {
                            // Pieces are decoded here, and addQueryParameter encodes them again
                            // for the URL.
                            newUri.addQueryParameter(kvs[0].decode(), kvs[1].decode())
                        } else {
                            LogUtils.logd("wcy_kuaiyou_decode", "${kvs[0]}=${kvs[1]}")
                            // Pieces are added as already-encoded text, so they reach the URL
                            // exactly as built.
                            newUri.addEncodedQueryParameter(kvs[0], kvs[1])
                        }
                    }
                    request = request.newBuilder().url(newUri.build()).build()
                    if (!encode) {
                        LogUtils.logd("wcy_kuaiyou_url", "${newUri.build()}")
                    }
                }
            }
            val response = chain.proceed(request)
            return response
        }
    }
}
