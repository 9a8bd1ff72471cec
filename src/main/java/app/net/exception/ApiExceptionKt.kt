/*
 * Reads code or message only from an ApiException; null, other throwables and a null message give
 * -1 or def.
 */
package app.net.exception

/**
 * 获取异常的错误码，默认-1
 */
fun Throwable?.getErrorCode(): Int {
    return (this as? ApiException)?.code ?: -1
}

/**
 * 获取异常的错误信息，若没有返回 def
 */
fun Throwable?.getMessageOrDefault(def: String): String {
    return (this as? ApiException)?.message ?: def
}
