package com.jaltevan.orangecat.ui.readercore.network

/**
 * 服务端返回的数据无效（业务错误），带服务端的错误码
 */
class InvalidDataException(val code: Int, message: String?) : Exception(message)
